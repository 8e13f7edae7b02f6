/*
 * Holds one recent-visitor entry: an account id, a nickname, avatars and an image, an age and
 * distance text, VIP data, a real-person auth status, a timestamp and several flags. Every field
 * is public with a matching accessor, and nothing is computed, so each value is exactly what was
 * stored.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class RecentVisitorBean implements Serializable {

    public String accountId;
    public String ageDistance;
    /**
     * avatarGif is a single image and avatars is a list of image strings. They are set
     * independently, so one can be filled while the other is null.
     */
    public String avatarGif;
    public List<String> avatars;
    public String imageUrl;
    public String nickName;
    public String text;
    /**
     * vipLevel is text and checkVip is a separate boolean; nothing here keeps the two consistent.
     */
    public String vipLevel;
    public String realPersonAuthStatus;
    /**
     * This value is a primitive long, so it is 0 when absent; no unit or time zone is fixed here.
     */
    public long timestamps;
    public boolean checkVip;
    /**
     * checkVisited is a boolean here, while PushContentBean holds a field of the same name as a
     * String.
     */
    public boolean checkVisited;
    public boolean goddessFlag;

    public boolean isCheckVisited() {
        return checkVisited;
    }

    public void setCheckVisited(boolean checkVisited) {
        this.checkVisited = checkVisited;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public String getText() {
        return text;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getAgeDistance() {
        return ageDistance;
    }

    public boolean isCheckVip() {
        return checkVip;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAgeDistance(String ageDistance) {
        this.ageDistance = ageDistance;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public void setCheckVip(boolean checkVip) {
        this.checkVip = checkVip;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
