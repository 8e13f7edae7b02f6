/*
 * Base for the app's custom chat attachments: each subclass fixes a numeric type, fills its fields
 * from a JSON data object and rebuilds that object for sending.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件抽象类
 */
public abstract class CustomAttachment implements MsgAttachment {
    public int type;

    public CustomAttachment(int type) {
        this.type = type;
    }
    public abstract void parseData(JSONObject data);
    public abstract JSONObject convertToJsonObject();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    // 解析附件数据

    public void fromJson(JSONObject json) {
        // A null data object leaves every field at its default, since parseData is skipped.
        if (json != null) {
            parseData(json);
        }
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored; the result is always the type plus whatever
        // convertToJsonObject returns.
        return NimCustomAttachParser.packData(type, convertToJsonObject());
    }
}
