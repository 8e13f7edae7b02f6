/*
 * Type-5 burn-after-reading attachment built on the SDK's FileAttachment, reusing its inherited
 * path, md5, url and size fields. The parser's case 5 calls the JSON constructor, and toJson wraps
 * the same keys with packData under type 5.
 */
package com.elraro.gola.nimkit.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 阅后即焚类型
 */
public class SnapChatAttachment extends FileAttachment {
    public static final String PATH_KEY = "path";
    public static final String SIZE_KEY = "size";
    public static final String MD5_KEY = "md5";
    public static final String URL_KEY = "url";


    public SnapChatAttachment() {
    }

    public SnapChatAttachment(JSONObject jsonObject) {
        super();
        fillFromJson(jsonObject);
    }

    private void fillFromJson(JSONObject jsonObject) {
        path = jsonObject.getString(PATH_KEY);
        md5 = jsonObject.getString(MD5_KEY);
        url = jsonObject.getString(URL_KEY);
        // size falls back to 0 when the key is absent.
        size = jsonObject.containsKey(SIZE_KEY) ? jsonObject.getLong(SIZE_KEY) : 0;
    }

    @Override
    public String toJson(boolean sent) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The local path is written only for the unsent form, and an empty md5 is left out;
            // url and size are always written.
            if (!sent && !TextUtils.isEmpty(path)) {
                jsonObject.put(PATH_KEY, path);
            }
            if (!TextUtils.isEmpty(md5)) {
                jsonObject.put(MD5_KEY, md5);
            }
            jsonObject.put(URL_KEY, url);
            jsonObject.put(SIZE_KEY, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NimCustomAttachParser.packData(5, jsonObject);
    }
}
