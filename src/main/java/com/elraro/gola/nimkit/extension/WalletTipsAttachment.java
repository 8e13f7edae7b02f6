/*
 * Type-8 attachment holding an integer tip kind, which is sent as a string under the key
 * WalletTipsType.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

import app.util.ParseUtils;

/**
 * 红包小灰条消息附件
 */
public class WalletTipsAttachment extends CustomAttachment {
    public final String TIP_TYPE = "WalletTipsType";
    public int tipsType = 1;

    public WalletTipsAttachment() {
        super(8);
    }

    @Override
    public void parseData(JSONObject data) {
        String tipsTypeStr = data.getString(TIP_TYPE);
        // Parsed with ParseUtils.parseIntOrDefault and 1 as the fallback argument, the same value
        // the field starts with; writing uses String.valueOf, so 2 goes out as "2".
        tipsType = ParseUtils.parseIntOrDefault(tipsTypeStr, 1);
    }

    @Override
    public JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(TIP_TYPE, String.valueOf(tipsType));
        return data;
    }

    public int getTipsType() {
        return tipsType;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }
}
