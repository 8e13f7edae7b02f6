/*
 * Serializable check result holding type, gotoUrl and text strings plus an optional
 * MsgLockPopBean.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class CheckMsgResBean implements Serializable {
    public String type;
    public String gotoUrl;
    public String text;
    public MsgLockPopBean msgLockPop;

    /**
     * This is the only constructor. It sets the three strings and leaves msgLockPop null, so that
     * field must be added through setMsgLockPop when needed; there is no no-argument constructor.
     */
    public CheckMsgResBean(String type, String gotoUrl, String text) {
        this.type = type;
        this.gotoUrl = gotoUrl;
        this.text = text;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public MsgLockPopBean getMsgLockPop() {
        return msgLockPop;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setMsgLockPop(MsgLockPopBean msgLockPop) {
        this.msgLockPop = msgLockPop;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }
}
