/*
 * Serializable record of three account strings, each exposed through a plain getter and setter
 * with no validation: an account id, an avatar GIF string and an audit status.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class BasicDataBean implements Serializable {

    public String accountId;//我的账号accountId
    public String avatarGif;
    /**
     * The audit status is kept as a String, so its allowed values are not checked here.
     */
    public String userAuditStatus;

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getUserAuditStatus() {
        return userAuditStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setUserAuditStatus(String userAuditStatus) {
        this.userAuditStatus = userAuditStatus;
    }
}
