/*
 * Public fields plus getters hand the pay request fields on exactly as received; nothing here
 * checks, changes or re-signs them.
 */
package com.elraro.gola.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters of an order, as the server returns them for the WeChat SDK.
 */
public class WeChatBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    /**
     * package is a Java keyword and cannot name a field, so Gson maps the JSON key package onto
     * packageValue.
     */
    @SerializedName("package")
    public String packageValue;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
