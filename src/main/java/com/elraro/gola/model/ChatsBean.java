/*
 * Serializable per-user entry for a chat or visitor list. It holds profile strings such as
 * nickname, avatar, age and city, four primitive boolean flags, a medal list, and a message id
 * with timestamps. Most other values, counts and the VIP flag included, are held as Strings that
 * callers parse and interpret. The accessors only assign and return fields.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class ChatsBean implements Serializable {
    public boolean checkLiked;//是否喜欢过
    public boolean checkStrong;//是否有强力表白
    public boolean checkVisited;//是否访问过
    /**
     * superExposure is a primitive boolean, so it reads false unless set.
     */
    public boolean superExposure;
    /**
     * The medal list is stored by reference and is null until set, so callers that iterate it need
     * a null check.
     */
    public List<MedalBean> lightMedalDtoList;
    public String accountId;
    public String nickName;//昵称
    public String headImg;//头像
    public String sex;//性别
    /**
     * age is a String, so sorting by age needs parsing; compared as raw text, "9" orders after
     * "10".
     */
    public String age;//年龄
    public String city;//当前城市
    /**
     * income and profession are free-text strings with no format enforced here.
     */
    public String income;
    public String profession;
    public String distance;//距离
    public String activeTime;//活跃度
    public String likedText;
    /**
     * checkVip is a String, unlike the boolean check fields above, so its values are compared as
     * text.
     */
    public String checkVip;//是否vip

    public String realPersonAuthStatus;//真人认证标签

    public String msgId;//消息id

    /**
     * The message time is kept in two string forms, and neither setter updates the other. For
     * example, 5000 in milliseconds has to be supplied separately as 5 in seconds if both fields
     * are used.
     */
    public String msgTimeMillis;

    public String msgTimeSecond;
    public String visitCount;//访问次数
    /**
     * maxCount, like visitCount, is a String, so comparing the two means parsing both.
     */
    public String maxCount;

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public List<MedalBean> getLightMedalDtoList() {
        return lightMedalDtoList;
    }

    public void setLightMedalDtoList(List<MedalBean> lightMedalDtoList) {
        this.lightMedalDtoList = lightMedalDtoList;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getAge() {
        return age;
    }

    public String getCheckVip() {
        return checkVip;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIncome() {
        return income;
    }

    public String getLikedText() {
        return likedText;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTimeMillis() {
        return msgTimeMillis;
    }

    public String getMsgTimeSecond() {
        return msgTimeSecond;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfession() {
        return profession;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public String getSex() {
        return sex;
    }

    public String getVisitCount() {
        return visitCount;
    }

    public boolean isCheckLiked() {
        return checkLiked;
    }

    public boolean isCheckStrong() {
        return checkStrong;
    }

    public boolean isCheckVisited() {
        return checkVisited;
    }

    public boolean isSuperExposure() {
        return superExposure;
    }

    public void setSuperExposure(boolean superExposure) {
        this.superExposure = superExposure;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCheckLiked(boolean checkLiked) {
        this.checkLiked = checkLiked;
    }

    public void setCheckStrong(boolean checkStrong) {
        this.checkStrong = checkStrong;
    }

    public void setCheckVip(String checkVip) {
        this.checkVip = checkVip;
    }

    public void setCheckVisited(boolean checkVisited) {
        this.checkVisited = checkVisited;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setLikedText(String likedText) {
        this.likedText = likedText;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTimeMillis(String msgTimeMillis) {
        this.msgTimeMillis = msgTimeMillis;
    }

    public void setMsgTimeSecond(String msgTimeSecond) {
        this.msgTimeSecond = msgTimeSecond;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }
}
