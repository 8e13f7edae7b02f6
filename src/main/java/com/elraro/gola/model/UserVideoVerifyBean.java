/*
 * Holds one account's verification page data as plain text: a level with two image links, a title
 * and content in both a header group and a certify group for each of three kinds (real, goddess
 * and avatar), plus real and avatar status values and links. Every field is a public String with a
 * getter and setter that only read or assign it, so there is no validation, default or derived
 * value, and unset fields stay null.
 */
package com.elraro.gola.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class structure; adding, removing or retyping a field changes it and makes previously serialized
 * instances unreadable.
 */
public class UserVideoVerifyBean implements Serializable {

    /**
     * userLevel and its two links are independent strings, and nothing here ties userLevelUrl or
     * unRealUserLevelUrl to the level value, so callers must keep them consistent when setting
     * them.
     */
    public String userLevel;
    public String userLevelUrl;
    public String certifyRealContent;
    public String certifyGoddessContent;
    public String certifyAvatarContent;
    public String realUrl;
    /**
     * realStatus and avatarStatus are strings, so any check against them is a text comparison, and
     * a null means the value was never set.
     */
    public String realStatus;
    public String unRealUserLevelUrl;
    /**
     * accountId is kept as a string, so ids compare with equals rather than numerically.
     */
    public String accountId;
    public String avatarStatus;
    /**
     * The header and certify groups each repeat a title and content for real, goddess and avatar;
     * they are separate fields, so setting one group never fills the other.
     */
    public String headerRealTitle;
    public String headerRealContent;
    public String headerGoddessTitle;
    public String headerGoddessContent;
    public String headerAvatarTitle;
    public String headerAvatarContent;
    public String certifyRealTitle;
    public String certifyGoddessTitle;
    public String certifyAvatarTitle;
    public String avatarUrl;
    /**
     * sex is free text like the other fields, and no set of allowed values is enforced.
     */
    public String sex;

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelUrl() {
        return userLevelUrl;
    }

    public void setUserLevelUrl(String userLevelUrl) {
        this.userLevelUrl = userLevelUrl;
    }

    public String getCertifyRealContent() {
        return certifyRealContent;
    }

    public void setCertifyRealContent(String certifyRealContent) {
        this.certifyRealContent = certifyRealContent;
    }

    public String getCertifyGoddessContent() {
        return certifyGoddessContent;
    }

    public void setCertifyGoddessContent(String certifyGoddessContent) {
        this.certifyGoddessContent = certifyGoddessContent;
    }

    public String getCertifyAvatarContent() {
        return certifyAvatarContent;
    }

    public void setCertifyAvatarContent(String certifyAvatarContent) {
        this.certifyAvatarContent = certifyAvatarContent;
    }

    public String getRealUrl() {
        return realUrl;
    }

    public void setRealUrl(String realUrl) {
        this.realUrl = realUrl;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getUnRealUserLevelUrl() {
        return unRealUserLevelUrl;
    }

    public void setUnRealUserLevelUrl(String unRealUserLevelUrl) {
        this.unRealUserLevelUrl = unRealUserLevelUrl;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(String avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    public String getHeaderRealTitle() {
        return headerRealTitle;
    }

    public void setHeaderRealTitle(String headerRealTitle) {
        this.headerRealTitle = headerRealTitle;
    }

    public String getHeaderRealContent() {
        return headerRealContent;
    }

    public void setHeaderRealContent(String headerRealContent) {
        this.headerRealContent = headerRealContent;
    }

    public String getHeaderGoddessTitle() {
        return headerGoddessTitle;
    }

    public void setHeaderGoddessTitle(String headerGoddessTitle) {
        this.headerGoddessTitle = headerGoddessTitle;
    }

    public String getHeaderGoddessContent() {
        return headerGoddessContent;
    }

    public void setHeaderGoddessContent(String headerGoddessContent) {
        this.headerGoddessContent = headerGoddessContent;
    }

    public String getHeaderAvatarTitle() {
        return headerAvatarTitle;
    }

    public void setHeaderAvatarTitle(String headerAvatarTitle) {
        this.headerAvatarTitle = headerAvatarTitle;
    }

    public String getHeaderAvatarContent() {
        return headerAvatarContent;
    }

    public void setHeaderAvatarContent(String headerAvatarContent) {
        this.headerAvatarContent = headerAvatarContent;
    }

    public String getCertifyRealTitle() {
        return certifyRealTitle;
    }

    public void setCertifyRealTitle(String certifyRealTitle) {
        this.certifyRealTitle = certifyRealTitle;
    }

    public String getCertifyGoddessTitle() {
        return certifyGoddessTitle;
    }

    public void setCertifyGoddessTitle(String certifyGoddessTitle) {
        this.certifyGoddessTitle = certifyGoddessTitle;
    }

    public String getCertifyAvatarTitle() {
        return certifyAvatarTitle;
    }

    public void setCertifyAvatarTitle(String certifyAvatarTitle) {
        this.certifyAvatarTitle = certifyAvatarTitle;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
