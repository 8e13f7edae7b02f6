/*
 * Type-11 attachment that is only ever read: parseData fills eight fields from the data object,
 * while convertToJsonObject returns null, so toJson packs just the type. text has a getter and
 * setter, but parseData never assigns it.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 心动请求
 */
public class ShockAttachment extends CustomAttachment {


    public String accountId;
    public String avatarGif;
    public String popBtnName;
    public String popText;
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

    public String getPopBtnName() {
        return popBtnName;
    }

    public void setPopBtnName(String popBtnName) {
        this.popBtnName = popBtnName;
    }

    public String getPopText() {
        return popText;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    /**
     * sex and goddessFlag are primitives, filled by unboxing the Integer and Boolean that
     * getInteger and getBoolean return.
     */
    public int sex;
    public boolean goddessFlag;

    public String vipLevel;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String text;


    public ShockAttachment() {
        super(11);
    }




    @Override
    public void parseData(JSONObject data) {

        avatarGif = data.getString("avatarGif");
        popText = data.getString("popText");
        popBtnName = data.getString("popBtnName");
        realPersonAuthStatus = data.getString("realPersonAuthStatus");
        accountId = data.getString( "accountId");
        vipLevel = data.getString( "vipLevel");
        // If sex is absent, unboxing null throws before goddessFlag is read; the parser's catch
        // prints it and still returns this attachment with the string fields set and the
        // primitives at their defaults.
        sex = data.getInteger("sex");
        goddessFlag = data.getBoolean("goddessFlag");

    }

    @Override
    public JSONObject convertToJsonObject() {
        // With null returned, packData omits the data key, so a sent message of this type carries
        // no fields and reparses with all of them at their defaults.
        return null;
    }


}
