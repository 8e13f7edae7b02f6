/*
 * Gift message attachment of type 9 carrying seven string fields, each stored under its own JSON
 * key. parseData copies the keys from the data object and convertToJsonObject writes the same
 * seven keys back, so a sent gift reparses into equal fields.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 礼物消息附件
 */
public class GiftAttachment extends CustomAttachment {
    /**
     * Keys are instance fields, not static, so every attachment holds its own reference to these
     * strings.
     */
    public final String AMOUNT = "amount";
    public final String FROM_TXT = "fromText";
    public final String TO_TXT = "toText";
    public final String GIFT_IMG_URL = "giftImgUrl";
    public final String NAME = "giftName";
    public final String TOCOINTEXT = "toCoinText";
    public final String FROMCOINTEXT = "fromCoinText";

    /**
     * The amount is kept as text exactly as received; nothing here parses it as a number.
     */
    public String amount; //数量
    public String fromText; //赠送html
    public String toText; //接受html
    public String giftImgUrl; //礼物图片
    public String giftName; //礼物名称
    public String toCoinText;
    public String fromCoinText;

    public GiftAttachment() {
        super(9);
    }

    @Override
    public void parseData(JSONObject data) {
        // A missing key yields null through getString, so a partial payload still parses and
        // leaves the absent fields null.
        amount = data.getString(AMOUNT);
        fromText = data.getString(FROM_TXT);
        toText = data.getString(TO_TXT);
        giftImgUrl = data.getString(GIFT_IMG_URL);
        giftName = data.getString(NAME);
        toCoinText = data.getString(TOCOINTEXT);
        fromCoinText = data.getString(FROMCOINTEXT);

    }

    @Override
    public JSONObject convertToJsonObject() {
        // Null fields are still put into the map; fastjson's toJSONString omits null values by
        // default, so unset fields drop out of the packed message.
        JSONObject data = new JSONObject();
        data.put(AMOUNT, amount);
        data.put(FROM_TXT, fromText);
        data.put(TO_TXT, toText);
        data.put(GIFT_IMG_URL, giftImgUrl);
        data.put(NAME, giftName);
        data.put(TOCOINTEXT, toCoinText);
        data.put(FROMCOINTEXT, fromCoinText);
        return data;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public String getToCoinText() {
        return toCoinText;
    }

    public void setToCoinText(String toCoinText) {
        this.toCoinText = toCoinText;
    }

    public String getFromCoinText() {
        return fromCoinText;
    }

    public void setFromCoinText(String fromCoinText) {
        this.fromCoinText = fromCoinText;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
