/*
 * Keeps one process-wide form instance behind synchronized static accessors: getInstance creates
 * it on first use, and getInstance(true) drops it so the next call starts empty. saveMemberState
 * puts the current object into a Bundle, and restoreMemberState replaces the static instance with
 * the copy read back. References obtained before a restore then no longer point at the live form,
 * so callers must fetch it again through getInstance. isAllMessageFillIn checks the profile fields
 * the form requires.
 */
package com.elraro.gola.model;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * The sign-up form while it is filled in over several screens. getInstance(true) starts a new
 * form; the screens keep it across process death through save/restoreMemberState.
 */
public class RegisterInfoHolder implements Serializable {
    private static final String STATE_KEY = "register_info_holder";
    /**
     * Null until the first getInstance call, and null again after a reset.
     */
    private static RegisterInfoHolder instance;

    private String sex;
    private String nickName;
    private String birthday;
    private String height;
    private String weight;
    private String income;
    private String imgUrl;
    private String mobile;
    private String password;
    private String playedGoal;
    private String showLayer;
    private LayerBean layerBean;

    public static synchronized RegisterInfoHolder getInstance() {
        if (instance == null) {
            instance = new RegisterInfoHolder();
        }
        return instance;
    }

    public static synchronized RegisterInfoHolder getInstance(boolean reset) {
        if (reset) {
            // Any screen still holding the old object keeps its data; only later getInstance
            // callers see the new, empty form.
            instance = null;
        }
        return getInstance();
    }

    public void saveMemberState(Bundle outState) {
        // Stored as one Serializable value, so every field, layerBean included, must be
        // serializable when the Bundle is parceled.
        outState.putSerializable(STATE_KEY, this);
    }

    public void restoreMemberState(Bundle savedState) {
        // A missing key yields null, which fails instanceof, so a null bundle, an absent entry or
        // a value of another type all leave the current instance untouched.
        if (savedState != null && savedState.getSerializable(STATE_KEY) instanceof RegisterInfoHolder) {
            // Locks the class, the same monitor the synchronized static getters use, so a restore
            // cannot interleave with a lazy creation.
            synchronized (RegisterInfoHolder.class) {
                instance = (RegisterInfoHolder) savedState.getSerializable(STATE_KEY);
            }
        }
    }

    /**
     * Sex, nick, birthday, height, weight and income are all set.
     */
    public boolean isAllMessageFillIn() {
        // TextUtils.isEmpty counts both null and the empty string as missing; imgUrl, mobile,
        // password, playedGoal and the layer fields are not checked.
        return !TextUtils.isEmpty(sex) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(birthday)
                && !TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight) && !TextUtils.isEmpty(income);
    }

    public boolean isMale() {
        // Exact, case-sensitive match; a null sex or any other value makes both isMale and
        // isFemale return false.
        return "MALE".equals(sex);
    }

    public boolean isFemale() {
        return "FEMALE".equals(sex);
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getPlayedGoal() {
        return playedGoal;
    }

    public void setPlayedGoal(String playedGoal) {
        this.playedGoal = playedGoal;
    }

    public String getShowLayer() {
        return showLayer;
    }

    public void setShowLayer(String showLayer) {
        this.showLayer = showLayer;
    }

    public LayerBean getLayerBean() {
        return layerBean;
    }

    public void setLayerBean(LayerBean layerBean) {
        this.layerBean = layerBean;
    }
}
