/*
 * Describes one gift notice by account, avatar, content text and image URL. Its equality and hash
 * both look at exactly these four fields, so two notices with the same four values count as one in
 * sets and as map keys.
 */
package com.elraro.gola.model;

import android.text.TextUtils;

import java.io.Serializable;

public class GiftNoticeBean implements Serializable {

    public String accountId;
    public String avatarGif;
    public String content;
    public String normalUrl;

    /**
     * Each field is compared with TextUtils.equals, which treats two nulls as equal and a null
     * against a non-null as unequal. The first differing field ends the check. A subclass instance
     * passes the instanceof test, so it can equal a plain GiftNoticeBean.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof GiftNoticeBean))
            return false;
        GiftNoticeBean giftNoticeBean = (GiftNoticeBean) obj;
        if (!TextUtils.equals(accountId, giftNoticeBean.accountId))
            return false;
        if (!TextUtils.equals(avatarGif, giftNoticeBean.avatarGif))
            return false;
        if (!TextUtils.equals(content, giftNoticeBean.content))
            return false;
        if (!TextUtils.equals(normalUrl, giftNoticeBean.normalUrl))
            return false;
        return true;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getContent() {
        return content;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    /**
     * Combines the same four fields that equals compares, with a null counting as 0, so equal
     * notices always get equal hashes. Worked case: with all four fields null, result goes 31,
     * 961, 29791, 923521. The fields are public and mutable, so changing one after the notice is
     * stored in a hash set changes its hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((accountId == null) ? 0 : accountId.hashCode());
        result = prime * result + ((avatarGif == null) ? 0 : avatarGif.hashCode());
        result = prime * result + ((content == null) ? 0 : content.hashCode());
        result = prime * result + ((normalUrl == null) ? 0 : normalUrl.hashCode());
        return result;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }
}
