/*
 * Maps custom message JSON to attachment objects and back. packData wraps a type number and an
 * optional data object as {"type":n,"data":{...}}; parse reads that envelope, picks the attachment
 * class by type and hands the data object to its fromJson. Each class's toJson calls packData with
 * the number this switch matches, so both sides must change together.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import com.elraro.gola.widget.library.http.JsonUtils;
import util.LogUtils;

/**
 * 云信SDK自定义消息解析器
 */
public class NimCustomAttachParser implements MsgAttachmentParser {
    public static final String TYPE_KEY = "type";
    public static final String DATA_KEY = "data";

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(TYPE_KEY, type);
        // A null data object, as ShockAttachment returns, leaves only the type key in the string.
        if (data != null) {
            object.put(DATA_KEY, data);
        }
        return object.toJSONString();
    }

    @Override
    public MsgAttachment parse(String json) {
        LogUtils.log(json);
        CustomAttachment attachment = null;
        try {
            JSONObject object = JsonUtils.parseObject(json);
            // A missing type gives a null Integer whose unboxing throws; the catch below then
            // leads to a null result.
            int type = object.getInteger(TYPE_KEY);
            JSONObject data = object.getJSONObject(DATA_KEY);
            switch (type) {
                case 7:
                    attachment = new WalletAttachment();
                    break;
                case 8:
                    attachment = new WalletTipsAttachment();
                    break;
                case 100:
                    //通知跳转消息
                    attachment = new DialogGuideAttachment();
                    break;
                case 102:
                    //微动态
                    attachment = new MessageMomentAttachment();
                    break;
                case 9:
                    //礼物
                    attachment = new GiftAttachment();
                    break;
                case 11:
                    attachment = new ShockAttachment();
                    break;
                case 10:
                    attachment = new WxAlertAttachment();
                    break;
                case 14:
                    //发送微信消息
                    attachment = new SendWeChatAttachment();
                    break;
                case 13:
                    attachment = new TipsAttachment();
                    break;
                case 15:
                    //请求微信
                    attachment = new RequestWxAttachment();
                    break;
                // Type 5 is not a CustomAttachment, so it is built from the data object directly
                // and returned without the fromJson step.
                case 5:
                    //阅后即焚消息
                    return new SnapChatAttachment(data);
                // An unknown type leaves attachment null, so parse returns null.
                default:
                    break;
            }

            if (attachment != null) {
                attachment.fromJson(data);
            }

        } catch (Exception e) {
            // Exceptions are printed, not rethrown; if one is thrown inside fromJson, the partly
            // filled attachment is still returned.
            e.printStackTrace();
        }
        return attachment;
    }
}
