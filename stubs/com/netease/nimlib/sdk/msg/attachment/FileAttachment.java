// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        try {
            JSONObject o = new JSONObject(attach);
            path = o.optString("path", null);
            size = o.optLong("size");
            md5 = o.optString("md5", null);
            url = o.optString("url", null);
            displayName = o.optString("name", null);
            load(o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The local path is sent too: there is no upload here, so the receiving side reads the same file. */
    @Override
    public String toJson(boolean send) {
        JSONObject o = new JSONObject();
        try {
            o.put("path", path).put("size", size).put("md5", md5).put("url", url).put("name", displayName);
            save(o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    void save(JSONObject o) throws JSONException {
    }

    void load(JSONObject o) {
    }
}
