/*
 * Type-7 red packet attachment holding one amount string under the key amount, read by parseData
 * and written back unchanged by convertToJsonObject; nothing here parses it as a number.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息附件
 */
public class WalletAttachment extends CustomAttachment {
    public final String AMOUNT = "amount";
    public String amount;

    public WalletAttachment() {
        super(7);
    }

    @Override
    public void parseData(JSONObject data) {
        amount = data.getString(AMOUNT);
    }

    @Override
    public JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(AMOUNT, amount);
        return data;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
