/*
 * Type-13 tip attachment with an icon and a text for each side, from and to, kept under four JSON
 * keys that parseData and convertToJsonObject share.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 提示消息
 */
public class TipsAttachment extends CustomAttachment {
    public final String KEY_ICON_FROM = "fromIcon";
    public final String KEY_ICON_TO = "toIcon";

    /**
     * fromText and toText reuse the key names of GiftAttachment; the two are told apart by their
     * type number, not by their keys.
     */
    public final String KEY_TEXT_FROM = "fromText";
    public final String KEY_TEXT_TO = "toText";


    public String fromIcon;
    public String fromText;
    public String toIcon;
    public String toText;


    public TipsAttachment() {
        super(13);
    }

    @Override
    public void parseData(JSONObject data) {
        // A nested data object, when present, replaces the outer one, so flat and wrapped payloads
        // both parse; convertToJsonObject always writes the flat form.
        if (data.containsKey("data"))
            data = data.getJSONObject("data");
        // Missing keys give null, and any exception is printed while the fields read before it
        // keep their values.
        try {
            fromIcon = data.getString(KEY_ICON_FROM);
            fromText = data.getString(KEY_TEXT_FROM);
            toText = data.getString(KEY_TEXT_TO);
            toIcon = data.getString(KEY_ICON_TO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(KEY_ICON_FROM, fromIcon);
        data.put(KEY_TEXT_FROM, fromText);
        data.put(KEY_TEXT_TO, toText);
        data.put(KEY_ICON_TO, toIcon);
        return data;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getToIcon() {
        return toIcon;
    }

    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }
}
