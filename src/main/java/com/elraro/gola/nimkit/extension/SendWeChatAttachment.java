/*
 * Type-14 attachment describing a WeChat exchange between two accounts: six string fields and an
 * integer viewVxStatus travel in the data object, while isCanViewWx is local state that is neither
 * parsed nor serialized. parseData accepts either a flat object or one wrapped in an extra data
 * key.
 */
package com.elraro.gola.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 发送微信
 */
public class SendWeChatAttachment extends CustomAttachment {

    public final String FROMACCOUNTID = "fromAccountId";
    public final String TOACCOUNTID = "toAccountId";
    public final String VMSGNUM = "vMsgNum";
    public final String VMTYPE = "showType";
    public final String TITLE = "title";
    public final String REMARK = "remark";
    public final String VIEWVXSTATUS = "viewVxStatus";

    public String fromAccountId;
    public String toAccountId;
    public String vMsgNum;
    public String showType;
    public String title;
    public String remark;
    public int viewVxStatus;
    /**
     * Only setChecked and isCanViewWx touch this flag, so its value is lost on any round trip
     * through JSON.
     */
    public boolean isCanViewWx;

    public SendWeChatAttachment() {
        super(14);
    }


    @Override
    public void parseData(JSONObject data) {
        // If the object itself holds a data key, the nested object replaces it, so
        // {"data":{"title":"t"}} and {"title":"t"} parse alike.
        if (data.containsKey("data"))
            data = data.getJSONObject("data");
        // The assignments run in order inside one try; if one throws, the exception is printed,
        // the fields before it keep their new values and the later ones keep their old values.
        try {
            fromAccountId = data.getString(FROMACCOUNTID);
            toAccountId = data.getString(TOACCOUNTID);
            vMsgNum = data.getString(VMSGNUM);
            showType = data.getString(VMTYPE);
            title = data.getString(TITLE);
            remark = data.getString(REMARK);
            // A missing key gives null, and unboxing it throws into the catch, leaving
            // viewVxStatus unchanged.
            viewVxStatus = data.getInteger(VIEWVXSTATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject convertToJsonObject() {
        JSONObject data = new JSONObject();
        data.put(FROMACCOUNTID, fromAccountId);
        data.put(TOACCOUNTID, toAccountId);
        data.put(VMSGNUM, vMsgNum);
        data.put(VMTYPE, showType);
        data.put(TITLE, title);
        data.put(REMARK, remark);
        // viewVxStatus is written as a number, unlike the other fields.
        data.put(VIEWVXSTATUS, viewVxStatus);
        return data;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public String getvMsgNum() {
        return vMsgNum;
    }

    public void setvMsgNum(String vMsgNum) {
        this.vMsgNum = vMsgNum;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getViewVxStatus() {
        return viewVxStatus;
    }

    public void setViewVxStatus(int viewVxStatus) {
        this.viewVxStatus = viewVxStatus;
    }

    public boolean isCanViewWx() {
        return isCanViewWx;
    }

    public void setChecked(boolean canViewWx) {
        isCanViewWx = canViewWx;
    }
}
