/*
 * Mutable holder with a setter per field; every setter is a plain assignment with no check or
 * default, so a field never set stays null or false.
 */
package com.elraro.gola.model;

/**
 * What the shock (nudge) popup shows, copied from a ShockAttachment: who sent it, the text and
 * button name, and the goddess/real-person/VIP marks beside the avatar.
 */
public class ShockPopBean {

    /**
     * The fields are public as well as wrapped by accessors, so reading or writing them directly
     * has the same effect as going through the getters and setters.
     */
    public String accountId;
    public String avatarGif;
    public String popText;
    public String popBtnName;
    public boolean goddessFlag;
    /**
     * vipLevel and realPersonAuthStatus are kept as strings; only goddessFlag is a true boolean,
     * false until set.
     */
    public String vipLevel;
    public String realPersonAuthStatus;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getPopText() {
        return popText;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }

    public String getPopBtnName() {
        return popBtnName;
    }

    public void setPopBtnName(String popBtnName) {
        this.popBtnName = popBtnName;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }
}
