/*
 * Describes one video entry for display: its link, the owner's nickname, age, distance, sex,
 * account id, two status values, an avatar image and a list of medals. Every value except medals
 * is a String, so age and distance are not numeric here, and the accessors only read or assign.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class VideoVoBean implements Serializable{

    public String videoUrl;
    public String distance;
    public String nickName;
    public String age;

    public String getSexEnum() {
        return sexEnum;
    }

    public void setSexEnum(String sexEnum) {
        this.sexEnum = sexEnum;
    }

    /**
     * sexEnum is declared after its accessors; field order in Java does not affect access, and
     * like the other fields it starts null.
     */
    public String sexEnum;
    public String accountId;
    public String wexinStatus;
    public String avatarGif;
    public String realPersonAuth;

    public List<MedalBean> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
    }

    /**
     * getMedals returns the stored list itself, so changes made through it change this bean, and
     * setMedals keeps the caller's list without copying.
     */
    public List<MedalBean> medals;

    public String getRealPersonAuth() {
        return realPersonAuth;
    }

    public void setRealPersonAuth(String realPersonAuth) {
        this.realPersonAuth = realPersonAuth;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
