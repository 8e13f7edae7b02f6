/*
 * Carries a two-sided alert as a custom message attachment, with separate icon, title, text, link,
 * alert flag and custom-alert text for the sender side and the receiver side, plus a background
 * flag. convertToJsonObject writes each field under its key constant, and parseData reads every
 * field back from the same key. The two methods must therefore change together whenever a field or
 * key is added or renamed. The getters and setters read and assign the public fields directly,
 * with no checks.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/*
* 微信弹窗的通知
 */
public class WxAlertAttachment extends CustomAttachment {
    /**
     * The key constants are instance fields rather than static ones, so each object holds its own
     * copies. Both conversion methods use them as the JSON keys, and changing a value changes the
     * message format.
     */
    public final String SHOWBACKGROUND = "showBackGround";
    public final String FROM_ACCOUNT_ID = "fromAccountId"; //发消息的ID
    public final String TO_ACCOUNT_ID = "toAccountId"; //接收消息的人的ID
    public final String FROM_ICON = "fromIcon"; //头像
    public final String FROM_TITLE = "fromTitle"; //标题
    public final String FROM_TXT = "fromText"; //描述
    public final String FROM_GO_TO_URL = "fromGotoUrl"; //跳转到URL
    public final String FROM_ALERT = "fromAlert"; //是否需要弹窗
    public final String TO_ICON = "toIcon"; //头像
    public final String TO_TITLE = "toTitle"; //标题
    public final String TO_TEXT = "toText"; //描述
    public final String TO_GO_TO_URL = "toGotoUrl"; //跳转到URL
    public final String TO_ALERT = "toAlert"; //是否需要弹窗
    public final String FROM_CUSTOM_ALERT = "fromCustomAlert"; //发送方的自定义弹窗
    public final String TO_CUSTOM_ALERT = "toCustomAlert"; //接收方的自定义弹窗

    /**
     * A new instance starts with this false, and parseData also leaves it false when the key is
     * absent.
     */
    public boolean showBackGround; //是否显示背景
    public String fromAccountId; //发消息的ID
    public String toAccountId; //接收消息的人的ID

    public String fromIcon;     //头像
    public String fromTitle;   //标题
    public String fromText;    //描述
    public String fromGotoUrl;    //跳转到URL
    public String toIcon;     //头像
    public String toTitle;   //标题
    public String toText;    //描述
    public String toGotoUrl;    //跳转到URL

    /**
     * These flags are booleans and not Booleans, so an absent key and an explicit false cannot be
     * told apart after parsing.
     */
    public boolean fromAlert; //发送方是否需要弹窗
    public boolean toAlert; //接收方是否需要弹窗

    public String fromCustomAlert; //发送方的自定义弹窗
    public String toCustomAlert; //接收方的自定义弹窗


    public WxAlertAttachment() {
        // Passes the fixed value 10 to the superclass constructor, so every instance is built with
        // the same value.
        super(10);
    }

    @Override
    public JSONObject convertToJsonObject() {
        // Each field is put under its own distinct key, so the order of the puts has no effect on
        // the result. A null string field is still passed to put.
        JSONObject object = new JSONObject();
        object.put(FROM_ACCOUNT_ID, fromAccountId);
        object.put(TO_ACCOUNT_ID, toAccountId);

        object.put(FROM_ICON, fromIcon);
        object.put(FROM_TXT, fromText);
        object.put(FROM_TITLE, fromTitle);
        object.put(FROM_GO_TO_URL, fromGotoUrl);
        object.put(FROM_ALERT, fromAlert);

        object.put(TO_ICON, toIcon);
        object.put(TO_TITLE, toTitle);
        object.put(TO_TEXT, toText);
        object.put(TO_ALERT, toAlert);
        object.put(TO_GO_TO_URL, toGotoUrl);

        object.put(FROM_CUSTOM_ALERT, fromCustomAlert);
        object.put(TO_CUSTOM_ALERT, toCustomAlert);
        object.put(SHOWBACKGROUND, showBackGround);

        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        // getString yields null for a missing key, so parsing overwrites any earlier value with
        // null instead of keeping it.
        fromAccountId = data.getString(FROM_ACCOUNT_ID);
        toAccountId = data.getString(TO_ACCOUNT_ID);

        fromIcon = data.getString(FROM_ICON);
        fromText = data.getString(FROM_TXT);
        fromTitle = data.getString(FROM_TITLE);
        fromGotoUrl = data.getString(FROM_GO_TO_URL);
        // getBooleanValue turns a missing key into false, so a payload without fromAlert parses as
        // needing no alert.
        fromAlert = data.getBooleanValue(FROM_ALERT);

        toIcon = data.getString(TO_ICON);
        toTitle = data.getString(TO_TITLE);
        toText = data.getString(TO_TEXT);
        // The reads are independent lookups, so the custom-alert keys being read among the
        // receiver fields does not matter.
        fromCustomAlert = data.getString(FROM_CUSTOM_ALERT);
        toCustomAlert = data.getString(TO_CUSTOM_ALERT);
        toGotoUrl = data.getString(TO_GO_TO_URL);
        toAlert = data.getBooleanValue(TO_ALERT);
        // getBoolean returns a nullable Boolean. The null check maps a missing key to false, the
        // same result getBooleanValue gives for the other flags. The key is looked up twice.
        showBackGround = data.getBoolean(SHOWBACKGROUND) == null ? false : data.getBoolean(SHOWBACKGROUND);
    }

    /**
     * The setters change what the next convertToJsonObject call writes. parseData overwrites all
     * fifteen fields at once.
     */
    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getFromCustomAlert() {
        return fromCustomAlert;
    }

    public String getFromGotoUrl() {
        return fromGotoUrl;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public String getFromText() {
        return fromText;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public String getToCustomAlert() {
        return toCustomAlert;
    }

    public String getToGotoUrl() {
        return toGotoUrl;
    }

    public String getToIcon() {
        return toIcon;
    }

    public String getToText() {
        return toText;
    }

    public String getToTitle() {
        return toTitle;
    }

    public boolean isFromAlert() {
        return fromAlert;
    }

    public boolean isShowBackGround() {
        return showBackGround;
    }

    public boolean isToAlert() {
        return toAlert;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public void setFromAlert(boolean fromAlert) {
        this.fromAlert = fromAlert;
    }

    public void setFromCustomAlert(String fromCustomAlert) {
        this.fromCustomAlert = fromCustomAlert;
    }

    public void setFromGotoUrl(String fromGotoUrl) {
        this.fromGotoUrl = fromGotoUrl;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public void setShowBackGround(boolean showBackGround) {
        this.showBackGround = showBackGround;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }


    public void setToAlert(boolean toAlert) {
        this.toAlert = toAlert;
    }

    public void setToCustomAlert(String toCustomAlert) {
        this.toCustomAlert = toCustomAlert;
    }

    public void setToGotoUrl(String toGotoUrl) {
        this.toGotoUrl = toGotoUrl;
    }

    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }

    public void setToTitle(String toTitle) {
        this.toTitle = toTitle;
    }
}
