/*
 * Maps NotificationBean to the NOTIFICATION_BEAN SQLite table for greenDAO's AbstractDao, with the
 * key being the bean's Long _id. One index scheme ties the parts together: a column's Properties
 * ordinal is also its position in CREATE TABLE and its cursor offset, and its statement bind index
 * is one higher. bindValues turns a bean into statement parameters, writing booleans as 1 or 0 and
 * leaving null strings unbound. readEntity rebuilds beans from cursor rows. After a row is
 * inserted or loaded, updateKeyAfterInsert and attachEntity give the bean its row id and its
 * session link.
 */
package com.elraro.gola.greendaogen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elraro.gola.generator.NotificationBean;

import app.notification.db.NotificationDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NotificationBeanDao extends AbstractDao<NotificationBean, Long> {

    /**
     * The same name is also written into the SQL in createTable and dropTable, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "NOTIFICATION_BEAN";

    /**
      Properties of entity NotificationBean.<br/>
      Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Only
         * _id is flagged as the key, and each ordinal here must match the cursor offsets and bind
         * indices used below.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property IsMarkRead = new Property(1, boolean.class, "isMarkRead", false, "IS_MARK_READ");
        public final static Property SessionId = new Property(2, String.class, "sessionId", false, "SESSION_ID");
        public final static Property SessionTypeValue = new Property(3, int.class, "sessionTypeValue", false, "SESSION_TYPE_VALUE");
        public final static Property FromAccount = new Property(4, String.class, "fromAccount", false, "FROM_ACCOUNT");
        public final static Property UserAccount = new Property(5, String.class, "userAccount", false, "USER_ACCOUNT");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property SendToOnlineUserOnly = new Property(8, boolean.class, "sendToOnlineUserOnly", false, "SEND_TO_ONLINE_USER_ONLY");
        public final static Property ApnsText = new Property(9, String.class, "apnsText", false, "APNS_TEXT");
        public final static Property EnablePush = new Property(10, boolean.class, "enablePush", false, "ENABLE_PUSH");
        public final static Property EnablePushNick = new Property(11, boolean.class, "enablePushNick", false, "ENABLE_PUSH_NICK");
        public final static Property EnableUnreadCount = new Property(12, boolean.class, "enableUnreadCount", false, "ENABLE_UNREAD_COUNT");
        public final static Property AntiSpamEnable = new Property(13, boolean.class, "antiSpamEnable", false, "ANTI_SPAM_ENABLE");
        public final static Property AntiSpamContent = new Property(14, String.class, "antiSpamContent", false, "ANTI_SPAM_CONTENT");
        public final static Property AntiSpamConfigId = new Property(15, String.class, "antiSpamConfigId", false, "ANTI_SPAM_CONFIG_ID");
    }

    /**
     * Only the two-argument constructor sets this field. With the one-argument constructor it
     * stays null, and attachEntity then passes null, which leaves loaded beans detached.
     */
    public NotificationDaoSession daoSession;


    public NotificationBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationBeanDao(DaoConfig config, NotificationDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
        // "NOTIFICATION_BEAN" (, so creating a table that already exists is a no-op instead of an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"IS_MARK_READ\" INTEGER NOT NULL ," + // 1: isMarkRead
                "\"SESSION_ID\" TEXT," + // 2: sessionId
                "\"SESSION_TYPE_VALUE\" INTEGER NOT NULL ," + // 3: sessionTypeValue
                "\"FROM_ACCOUNT\" TEXT," + // 4: fromAccount
                "\"USER_ACCOUNT\" TEXT," + // 5: userAccount
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"CONTENT\" TEXT," + // 7: content
                "\"SEND_TO_ONLINE_USER_ONLY\" INTEGER NOT NULL ," + // 8: sendToOnlineUserOnly
                "\"APNS_TEXT\" TEXT," + // 9: apnsText
                "\"ENABLE_PUSH\" INTEGER NOT NULL ," + // 10: enablePush
                "\"ENABLE_PUSH_NICK\" INTEGER NOT NULL ," + // 11: enablePushNick
                "\"ENABLE_UNREAD_COUNT\" INTEGER NOT NULL ," + // 12: enableUnreadCount
                "\"ANTI_SPAM_ENABLE\" INTEGER NOT NULL ," + // 13: antiSpamEnable
                "\"ANTI_SPAM_CONTENT\" TEXT," + // 14: antiSpamContent
                "\"ANTI_SPAM_CONFIG_ID\" TEXT);"); // 15: antiSpamConfigId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "NOTIFICATION_BEAN", so dropping a
        // missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, NotificationBean entity) {
        // Clearing first resets every parameter to NULL. The null fields skipped below rely on
        // this; without it, a reused statement would keep the previous bean's values in those
        // slots.
        stmt.clearBindings();
 
        // A null _id stays unbound, so NULL is inserted into the INTEGER PRIMARY KEY column and
        // SQLite assigns the row id itself.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Booleans go into NOT NULL INTEGER columns as 1 or 0. The bind index is the ordinal plus
        // one, since statement parameters start at 1: isMarkRead has ordinal 1 and binds at index
        // 2.
        stmt.bindLong(2, entity.getIsMarkRead() ? 1L: 0L);
 
        // Null strings are skipped and so stay NULL, which the TEXT columns accept; non-null
        // strings are bound as-is.
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        // Primitive fields are always bound, which matches their NOT NULL columns.
        stmt.bindLong(4, entity.getSessionTypeValue());
 
        String fromAccount = entity.getFromAccount();
        if (fromAccount != null) {
            stmt.bindString(5, fromAccount);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(6, userAccount);
        }
        stmt.bindLong(7, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getSendToOnlineUserOnly() ? 1L: 0L);
 
        String apnsText = entity.getApnsText();
        if (apnsText != null) {
            stmt.bindString(10, apnsText);
        }
        stmt.bindLong(11, entity.getEnablePush() ? 1L: 0L);
        stmt.bindLong(12, entity.getEnablePushNick() ? 1L: 0L);
        stmt.bindLong(13, entity.getEnableUnreadCount() ? 1L: 0L);
        stmt.bindLong(14, entity.getAntiSpamEnable() ? 1L: 0L);
 
        String antiSpamContent = entity.getAntiSpamContent();
        if (antiSpamContent != null) {
            stmt.bindString(15, antiSpamContent);
        }
 
        String antiSpamConfigId = entity.getAntiSpamConfigId();
        if (antiSpamConfigId != null) {
            stmt.bindString(16, antiSpamConfigId);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, NotificationBean entity) {
        // Mirrors the SQLiteStatement overload above through greenDAO's Database statement type,
        // with the same indices; a column change must be made in both.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getIsMarkRead() ? 1L: 0L);
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(3, sessionId);
        }
        stmt.bindLong(4, entity.getSessionTypeValue());
 
        String fromAccount = entity.getFromAccount();
        if (fromAccount != null) {
            stmt.bindString(5, fromAccount);
        }
 
        String userAccount = entity.getUserAccount();
        if (userAccount != null) {
            stmt.bindString(6, userAccount);
        }
        stmt.bindLong(7, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getSendToOnlineUserOnly() ? 1L: 0L);
 
        String apnsText = entity.getApnsText();
        if (apnsText != null) {
            stmt.bindString(10, apnsText);
        }
        stmt.bindLong(11, entity.getEnablePush() ? 1L: 0L);
        stmt.bindLong(12, entity.getEnablePushNick() ? 1L: 0L);
        stmt.bindLong(13, entity.getEnableUnreadCount() ? 1L: 0L);
        stmt.bindLong(14, entity.getAntiSpamEnable() ? 1L: 0L);
 
        String antiSpamContent = entity.getAntiSpamContent();
        if (antiSpamContent != null) {
            stmt.bindString(15, antiSpamContent);
        }
 
        String antiSpamConfigId = entity.getAntiSpamConfigId();
        if (antiSpamConfigId != null) {
            stmt.bindString(16, antiSpamConfigId);
        }
    }

    @Override
    public final void attachEntity(NotificationBean entity) {
        // The base class registers the entity first. The bean then gets this DAO's session so its
        // own delete, update and refresh can reach the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns in the cursor, and SQL NULL is returned as
        // a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotificationBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column, and each field is read at offset plus its
        // ordinal. Strings check isNull so NULL stays null. Booleans are read as nonzero tests, so
        // a stored 1 gives true and 0 gives false. Primitive columns are read directly because
        // they are NOT NULL.
        NotificationBean entity = new NotificationBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getShort(offset + 1) != 0, // isMarkRead
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sessionId
            cursor.getInt(offset + 3), // sessionTypeValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fromAccount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userAccount
            cursor.getLong(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.getShort(offset + 8) != 0, // sendToOnlineUserOnly
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // apnsText
            cursor.getShort(offset + 10) != 0, // enablePush
            cursor.getShort(offset + 11) != 0, // enablePushNick
            cursor.getShort(offset + 12) != 0, // enableUnreadCount
            cursor.getShort(offset + 13) != 0, // antiSpamEnable
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // antiSpamContent
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // antiSpamConfigId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotificationBean entity, int offset) {
        // Fills an existing bean in place instead of creating one. Only the sixteen column fields
        // are set; mPushContentBean and the session links keep their current values.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsMarkRead(cursor.getShort(offset + 1) != 0);
        entity.setSessionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionTypeValue(cursor.getInt(offset + 3));
        entity.setFromAccount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserAccount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendToOnlineUserOnly(cursor.getShort(offset + 8) != 0);
        entity.setApnsText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEnablePush(cursor.getShort(offset + 10) != 0);
        entity.setEnablePushNick(cursor.getShort(offset + 11) != 0);
        entity.setEnableUnreadCount(cursor.getShort(offset + 12) != 0);
        entity.setAntiSpamEnable(cursor.getShort(offset + 13) != 0);
        entity.setAntiSpamContent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAntiSpamConfigId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(NotificationBean entity, long rowId) {
        // Copies the row id SQLite returned into the bean: an insert that gets row id 42 leaves
        // _id at 42 and returns 42 as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotificationBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NotificationBean entity) {
        // True once _id is set, for example after an insert has gone through updateKeyAfterInsert
        // or after the bean was read from the table.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
