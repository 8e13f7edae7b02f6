/*
 * Stores one notification record as a plain bean: sixteen persisted fields, a push-content object
 * kept only in memory, and a link back to the DAO that loaded it. NotificationBeanDao fills the
 * fields through the full constructor or the setters, and calls __setDaoSession when it attaches
 * the bean. After that, delete, update and refresh act on the bean's own table row. Sorting a list
 * of beans puts the largest time first.
 */
package com.elraro.gola.generator;

import com.elraro.gola.greendaogen.NotificationBeanDao;
import com.elraro.gola.model.PushContentBean;

import app.notification.db.NotificationDaoSession;

import java.io.Serializable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class NotificationBean implements Serializable, Comparable<NotificationBean> {

	/**
	 * Java serialization checks this value when it reads a stream, so changing it makes beans
	 * serialized earlier fail to load with InvalidClassException.
	 */
	public static final long serialVersionUID = 536871008L;

	/**
	 * Null means the bean has no row yet: the DAO then leaves the key unbound, and
	 * updateKeyAfterInsert writes the new row id back here.
	 */
	public Long _id;

	public boolean isMarkRead;

	public String sessionId;

	public int sessionTypeValue;

	public String fromAccount;

	public String userAccount;

	public long time;

	public String content;

	/**
	 * These initial values apply only through the no-argument constructor; the full constructor,
	 * which the DAO's readEntity uses, overwrites every one of them with the stored column values.
	 */
	public boolean sendToOnlineUserOnly = true;

	public String apnsText;

	public boolean enablePush = true;

	public boolean enablePushNick = false;

	public boolean enableUnreadCount = true; // 是否更新未读数

	public boolean antiSpamEnable = true; // 是否进行反垃圾检测

	public String antiSpamContent;

	public String antiSpamConfigId; // 反垃圾业务ID

    /**
     * Transient, so Java serialization skips both session fields; a deserialized bean has them
     * null, and its delete, update and refresh throw until the DAO attaches it again.
     */
    public transient NotificationDaoSession daoSession;

    public transient NotificationBeanDao dao;

    /**
     * This field is not among the sixteen columns the DAO binds and reads, so it is neither stored
     * nor restored; a bean created by readEntity has it null.
     */
    public PushContentBean mPushContentBean;

    public NotificationBean() {

	}

	/**
	 * The parameters follow column order 0 to 15, the same order readEntity passes cursor values
	 * in, so a reordering here must be made there too.
	 */
	public NotificationBean(Long _id, boolean isMarkRead, String sessionId,
			int sessionTypeValue, String fromAccount, String userAccount,
			long time, String content, boolean sendToOnlineUserOnly,
			String apnsText, boolean enablePush, boolean enablePushNick,
			boolean enableUnreadCount, boolean antiSpamEnable,
			String antiSpamContent, String antiSpamConfigId) {
		this._id = _id;
		this.isMarkRead = isMarkRead;
		this.sessionId = sessionId;
		this.sessionTypeValue = sessionTypeValue;
		this.fromAccount = fromAccount;
		this.userAccount = userAccount;
		this.time = time;
		this.content = content;
		this.sendToOnlineUserOnly = sendToOnlineUserOnly;
		this.apnsText = apnsText;
		this.enablePush = enablePush;
		this.enablePushNick = enablePushNick;
		this.enableUnreadCount = enableUnreadCount;
		this.antiSpamEnable = antiSpamEnable;
		this.antiSpamContent = antiSpamContent;
		this.antiSpamConfigId = antiSpamConfigId;
	}

	public Long get_id() {
		return this._id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public boolean getIsMarkRead() {
		return this.isMarkRead;
	}

	public void setIsMarkRead(boolean isMarkRead) {
		this.isMarkRead = isMarkRead;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getSessionTypeValue() {
		return this.sessionTypeValue;
	}

	public void setSessionTypeValue(int sessionTypeValue) {
		this.sessionTypeValue = sessionTypeValue;
	}

	public String getFromAccount() {
		return this.fromAccount;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public String getUserAccount() {
		return this.userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean getSendToOnlineUserOnly() {
		return this.sendToOnlineUserOnly;
	}

	public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
		this.sendToOnlineUserOnly = sendToOnlineUserOnly;
	}

	public String getApnsText() {
		return this.apnsText;
	}

	public void setApnsText(String apnsText) {
		this.apnsText = apnsText;
	}

	public boolean getEnablePush() {
		return this.enablePush;
	}

	public void setEnablePush(boolean enablePush) {
		this.enablePush = enablePush;
	}

	public boolean getEnablePushNick() {
		return this.enablePushNick;
	}

	public void setEnablePushNick(boolean enablePushNick) {
		this.enablePushNick = enablePushNick;
	}

	public boolean getEnableUnreadCount() {
		return this.enableUnreadCount;
	}

	public void setEnableUnreadCount(boolean enableUnreadCount) {
		this.enableUnreadCount = enableUnreadCount;
	}

	public boolean getAntiSpamEnable() {
		return this.antiSpamEnable;
	}

	public void setAntiSpamEnable(boolean antiSpamEnable) {
		this.antiSpamEnable = antiSpamEnable;
	}

	public String getAntiSpamContent() {
		return this.antiSpamContent;
	}

	public void setAntiSpamContent(String antiSpamContent) {
		this.antiSpamContent = antiSpamContent;
	}

	public String getAntiSpamConfigId() {
		return this.antiSpamConfigId;
	}

	public void setAntiSpamConfigId(String antiSpamConfigId) {
		this.antiSpamConfigId = antiSpamConfigId;
	}

	/**
	 * The is-prefixed accessors return the same fields as the get-prefixed ones above; the DAO
	 * calls only the get forms.
	 */
	public boolean isAntiSpamEnable() {
		return antiSpamEnable;
	}

	public boolean isEnablePush() {
		return enablePush;
	}

	public boolean isEnablePushNick() {
		return enablePushNick;
	}

	public boolean isEnableUnreadCount() {
		return enableUnreadCount;
	}

	public boolean isMarkRead() {
		return isMarkRead;
	}

	public boolean isSendToOnlineUserOnly() {
		return sendToOnlineUserOnly;
	}

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(NotificationDaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears dao as well, which detaches the bean so the three persistence
        // methods below throw.
        dao = daoSession != null ? daoSession.getNotificationBeanDao() : null;
    }

	public PushContentBean getPushContentBean() {
		return mPushContentBean;
	}

	public void setPushContentBean(PushContentBean mPushContentBean) {
		this.mPushContentBean = mPushContentBean;
	}

	// newest first
	@Override
	public int compareTo(NotificationBean bean) {
		// The arguments are reversed so that newer times sort first: with this.time 100 and
		// bean.time 200, Long.compare(200, 100) is 1, so this bean sorts after the newer one.
		return Long.compare(bean.getTime(), getTime());
	}

    /** Convenient call for {@link AbstractDao#delete(Object)}.
      Entity must attached to an entity context.
     */
    public void delete() {
        // dao is non-null only after __setDaoSession has received a non-null session; a bean built
        // with new or deserialized fails here.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}.
      Entity must attached to an entity context.
     */
    public void update() {
        // Same guard; the DAO then writes the current field values to the row matched by _id.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}.
      Entity must attached to an entity context.
     */
    public void refresh() {
        // Same guard; the DAO reloads the sixteen columns into this same instance.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.refresh(this);
    }

}
