/*
 * Sets up the greenDAO database for NotificationBean. The master registers NotificationBeanDao at
 * SCHEMA_VERSION and hands out NotificationDaoSession objects built from its DAO configs.
 * NotificationOpenHelper creates the table on a fresh database, and DevOpenHelper answers any
 * version change by dropping and recreating it. createDevSession chains these steps: it opens a
 * writable database through DevOpenHelper, wraps it in a master and returns a new session.
 */
package app.notification.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elraro.gola.greendaogen.NotificationBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class NotificationDaoMaster extends AbstractDaoMaster {

    /** 定义数据库的版本 */
    public static final int SCHEMA_VERSION = 2;

    public static NotificationDaoSession createDevSession(Context context, String name) {
        // Each call builds a new helper, master and session; getWritableDb opens the database,
        // creating or upgrading the table first when needed.
        Database db = ( new NotificationDaoMaster.DevOpenHelper(context, name)).getWritableDb();
        NotificationDaoMaster daoMaster = new NotificationDaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * 基于 SQLiteDatabase 创建
     *
     * @param sqLiteDatabase 数据库
     * */
    public NotificationDaoMaster(SQLiteDatabase sqLiteDatabase) {
        this(new StandardDatabase(sqLiteDatabase));
    }

    /**
     * 基于 Database 创建并注册 Dao
     *
     * @param database 数据库
     * */
    public NotificationDaoMaster(Database database) {
        super(database, NotificationDaoMaster.SCHEMA_VERSION);
        // Registration fills daoConfigMap with the entry that NotificationDaoSession looks up by
        // NotificationBeanDao.class.
        registerDaoClass(NotificationBeanDao.class);
    }

    @Override
    public NotificationDaoSession newSession() {
        // The default session uses a per-session identity scope, so repeated loads of one row
        // inside the session return the same object.
        return new NotificationDaoSession(db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public NotificationDaoSession newSession(IdentityScopeType identityScopeType) {
        return new NotificationDaoSession(db, identityScopeType, this.daoConfigMap);
    }

    /**
     * 创建所有表
     *
     * @param database 数据库
     * @param ifNotExists 传给建表语句的标记
     * */
    public static void createTables(Database database, boolean ifNotExists) {
        NotificationBeanDao.createTable(database, ifNotExists);
    }

    /**
     * 删除所有表
     *
     * @param database 数据库
     * @param ifExists 传给删表语句的标记
     * */
    public static void dropTables(Database database, boolean ifExists) {
        NotificationBeanDao.dropTable(database, ifExists);
    }

    /**
     * A {@link DatabaseOpenHelper} which upgrades the database schema by dropping all tables and data,
     * creating a new schema afterwards.
     */
    public static class DevOpenHelper extends NotificationDaoMaster.NotificationOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing when the table is missing; every stored
            // row is lost before onCreate rebuilds an empty table.
            NotificationDaoMaster.dropTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class NotificationOpenHelper extends DatabaseOpenHelper {

        public NotificationOpenHelper(Context context, String name) {
            super(context, name, NotificationDaoMaster.SCHEMA_VERSION);
        }

        public NotificationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, NotificationDaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 2");
            // ifNotExists is false because onCreate runs only for a new database, where the table
            // cannot exist yet.
            NotificationDaoMaster.createTables(db, false);
        }
    }

}
