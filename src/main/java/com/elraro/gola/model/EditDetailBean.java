/*
 * Holds the profile that the edit-info page reads: basic values, labels, a signature, a list of
 * avatars and a nested message-info object, each exposed through a getter. Only birthday, height,
 * weight, income, education and home province and city have setters, so the other fields can be
 * filled only by code that writes fields directly, such as reflection. The getters return the
 * stored lists and objects themselves, so a caller that changes a returned list changes this bean.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * The editable profile of the edit-info page: basic data, avatars, labels, signature and the WeChat-message info.
 */
public class EditDetailBean {
    private String nickName;
    private String sex;
    private String birthday;
    /**
     * Height and weight are ints, so when they are never set they read as 0 rather than as
     * missing.
     */
    private int height;
    private int weight;
    /**
     * The income value and its display name are kept apart, and only the value has a setter, so
     * setIncome leaves incomeName as it was.
     */
    private String income;
    private String incomeName;
    private String education;
    private String profession;
    /**
     * Home province and city are held as plain ints, with no link between them checked here.
     */
    private int homeProvince;
    private int homeCity;
    private int integrity;
    private String realPersonStatus;
    private String goddessMsg;
    private int avatarGiftStatus;
    private String personalSignature;
    /**
     * Stays null until it is filled, and getPersonalLabel hands back this same list rather than a
     * copy.
     */
    private List<String> personalLabel;
    private List<AvatarDto> avatars;
    private VMessageInfoVo vmsgInfo;

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public String getProfession() {
        return profession;
    }

    public int getHomeProvince() {
        return homeProvince;
    }

    public void setHomeProvince(int homeProvince) {
        this.homeProvince = homeProvince;
    }

    public int getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(int homeCity) {
        this.homeCity = homeCity;
    }

    public int getIntegrity() {
        return integrity;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public String getGoddessMsg() {
        return goddessMsg;
    }

    public int getAvatarGiftStatus() {
        return avatarGiftStatus;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public List<String> getPersonalLabel() {
        return personalLabel;
    }

    public List<AvatarDto> getAvatars() {
        return avatars;
    }

    public VMessageInfoVo getVmsgInfo() {
        return vmsgInfo;
    }

    /**
     * One avatar entry, carrying only its image URL, which may be null when it is not filled.
     */
    public static class AvatarDto {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * The same WeChat-message info the mine page gets.
     */
    public static class VMessageInfoVo extends MineBriefBean.VmsgInfoBean {
    }
}
