/*
 * Attachment of type 100 holding a text and a jump address; the parser's case 100 builds it, and
 * the dialog-guide view holder shows the text and opens the address on click.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 通知跳转消息
 */
public class DialogGuideAttachment extends CustomAttachment {

    /**
     * These constants are the JSON keys for both reading and writing, so renaming their values
     * changes the message format.
     */
    public final String Content = "text";
    public final String LinkedUrl = "gotoUrl";

    public String text; //消息内容
    public String gotoUrl; //点击跳转的地址

    public DialogGuideAttachment() {
        super(100);
    }

    @Override
    public void parseData(JSONObject data) {
        text = data.getString(Content);
        gotoUrl = data.getString(LinkedUrl);
    }

    @Override
    public JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(Content, text);
        data.put(LinkedUrl, gotoUrl);
        return data;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }
}
