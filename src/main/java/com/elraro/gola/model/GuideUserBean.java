/*
 * Describes one user entry in a guide message's user list: account, avatar, name, age, distance
 * and two status strings. All fields are public with plain accessors.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class GuideUserBean implements Serializable {
    public String accountId;
    public String avatarGif;
    public String nickName;
    /**
     * An int, unlike the string age in GuideMsgBean and HomeBean, so it reads 0 when never set and
     * cannot hold non-numeric text.
     */
    public int age;
    public String distance;
    public String activeTime;  //活跃时间
    public String realPersonAuthStatus;   //真人认证状态

    public String getAccountId() {
        return accountId;
    }

    public String getActiveTime() {
        return activeTime;
    }

    /**
     * Returns the raw value; no range or sign check is made anywhere in this class.
     */
    public int getAge() {
        return age;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getDistance() {
        return distance;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * Accepts any int, negatives included, without validation.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }
}
