/*
 * Per-session holder of the NotificationBeanDao, built from the master's registered config and
 * registered under the NotificationBean entity class.
 */
package app.notification.db;

import com.elraro.gola.generator.NotificationBean;
import com.elraro.gola.greendaogen.NotificationBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class NotificationDaoSession extends AbstractDaoSession {
    public final DaoConfig notificationDaoConfig;

    public final NotificationBeanDao notificationBeanDao;

    public NotificationDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this session gets its own identity scope, and clearing it leaves
        // other sessions untouched.
        this.notificationDaoConfig = daoConfigMap.get(NotificationBeanDao.class).clone();
        this.notificationDaoConfig.initIdentityScope(type);

        this.notificationBeanDao = new NotificationBeanDao(this.notificationDaoConfig, this);

        registerDao(NotificationBean.class, this.notificationBeanDao);
    }

    public void clear() {
        // Empties the cached entities, so later loads in this session read fresh rows from the
        // database.
        this.notificationDaoConfig.clearIdentityScope();
    }

    public NotificationBeanDao getNotificationBeanDao() {
        return this.notificationBeanDao;
    }

}
