/*
 * Pairs a type string with a NotifyFreeCoinBean payload; serializing this bean also writes popMsg,
 * so that object's class must be serializable for the write to succeed.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class NotifyPopMsgBean implements Serializable {

    public String type;
    public NotifyFreeCoinBean popMsg;

    public String getType() {
        return type;
    }

    public NotifyFreeCoinBean getPopMsg() {
        return popMsg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPopMsg(NotifyFreeCoinBean popMsg) {
        this.popMsg = popMsg;
    }
}
