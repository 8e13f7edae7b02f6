/*
 * Describes one user profile shown in a home list: identity, location, appearance, background,
 * medals, tags, VIP fields and status strings. Every field is public with a matching getter and
 * setter, and the class holds no logic. HomeDataBean keeps a list of these.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {
    /**
     * Fields with no initializer start as null, or as false or 0 for the primitives.
     */
    public String accountId;
    /**
     * Primitive boolean, so an absent value reads false.
     */
    public boolean goddessFlag;
    public String city;
    /**
     * The avatar is named headImg here, where the guide beans call it avatarGif.
     */
    public String headImg;
    /**
     * Distance is kept as text, so callers do no unit conversion or math on it here.
     */
    public String distance;
    public String sex;
    /**
     * A string here, while GuideUserBean stores age as an int.
     */
    public String age;
    public String nickName;
    public String introduction;
    /**
     * Kept as a string; callers must parse it before comparing numerically.
     */
    public String score;
    /**
     * Elements are MedalBean objects, while GuideMsgBean's medals is a list of strings.
     */
    public List<MedalBean> medals;
    /**
     * Stored and returned as is, alongside lockMedals; this class does not link the two.
     */
    public String lock;
    public List<MedalBean> lockMedals;
    /**
     * Null when absent; the reference is stored and returned without copying.
     */
    public List<String> tags;
    /**
     * With weight, a primitive int, so absent data reads 0 rather than null.
     */
    public int height;// 身高
    public int weight;// 体重
    public String activeDistrict;// 活跃区域
    public String activeTime; // 活跃时长
    public String province;// 省份
    public String profession;// 职业
    public String income;// 收入范围
    /**
     * A count held as a string, so it needs parsing before use as a number.
     */
    public String photoNum;// 相册中的图片数量
    public String constellation; // 星座
    public String vipStatus;// vip的显示状态
    public String vipLabel;// vip显示的内容
    public String vipLevel;// svip显示的内容
    /**
     * The same kind of string list GuideMsgBean carries for its recReasons.
     */
    public List<String> recReasons;// 推荐理由
    public String wexinStatus;// 语音视频状态
    public String activeType; // 活跃状态
    /**
     * Named realPersonAuth here, where GuideMsgBean and GuideUserBean use realPersonAuthStatus;
     * mapping code must use the right name per class.
     */
    public String realPersonAuth; // 真人认证状态

    public String getAccountId() {
        return accountId;
    }

    public String getActiveDistrict() {
        return activeDistrict;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public String getActiveType() {
        return activeType;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Returns the stored value; 0 is both the default and a possible set value.
     */
    public int getHeight() {
        return height;
    }

    public String getIncome() {
        return income;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLock() {
        return lock;
    }

    /**
     * Returns the list reference itself, so a caller's edits change this bean.
     */
    public List<MedalBean> getLockMedals() {
        return lockMedals;
    }

    public List<MedalBean> getMedals() {
        return medals;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public String getProfession() {
        return profession;
    }

    public String getProvince() {
        return province;
    }

    public String getRealPersonAuth() {
        return realPersonAuth;
    }

    public List<String> getRecReasons() {
        return recReasons;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getVipLabel() {
        return vipLabel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public int getWeight() {
        return weight;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }

    /**
     * Bean-style boolean getter, giving the property name goddessFlag.
     */
    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActiveDistrict(String activeDistrict) {
        this.activeDistrict = activeDistrict;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Accepts any int without a range check, like setWeight.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    /**
     * Stores the caller's list without copying or checking for null.
     */
    public void setLockMedals(List<MedalBean> lockMedals) {
        this.lockMedals = lockMedals;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealPersonAuth(String realPersonAuth) {
        this.realPersonAuth = realPersonAuth;
    }

    public void setRecReasons(List<String> recReasons) {
        this.recReasons = recReasons;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setVipLabel(String vipLabel) {
        this.vipLabel = vipLabel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }
}
