/*
 * Type-15 attachment with three text fields, read from and written back to the data object under
 * the keys text, fromText and popText.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 请求微信
 */
public class RequestWxAttachment extends CustomAttachment {
    /**
     * The same key strings serve reading and writing, so a sent message reparses to equal fields.
     */
    public final String TEXT = "text";
    public final String FROM_TXT = "fromText";
    public final String POPTEXT = "popText";

    public String text;
    public String fromText;
    public String popText;

    public RequestWxAttachment() {
        super(15);
    }

    @Override
    public void parseData(JSONObject data) {

        // Fields are read in a different order than they are written, which does not matter
        // because each read is by key; absent keys give null.
        popText = data.getString(POPTEXT);
        fromText = data.getString(FROM_TXT);
        text = data.getString(TEXT);

    }

    @Override
    public JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(TEXT, text);
        data.put(FROM_TXT, fromText);
        data.put(POPTEXT, popText);
        return data;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getPopText() {
        return popText;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }
}
