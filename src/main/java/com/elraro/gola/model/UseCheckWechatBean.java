/*
 * Holds two avatar strings, a remark, an int type and a number string, all read and written
 * through accessors that do nothing beyond field access.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class UseCheckWechatBean implements Serializable {
    public String fromAvatarGif;
    public String remark;
    public String toAvatarGif;
    /**
     * The type code is stored unchecked: no values are defined or tested in this class, and it
     * defaults to 0 when unset.
     */
    public int type;
    public String wxNumber;

    public String getFromAvatarGif() {
        return this.fromAvatarGif;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getToAvatarGif() {
        return this.toAvatarGif;
    }

    public int getType() {
        return this.type;
    }

    public String getWxNumber() {
        return this.wxNumber;
    }

    public void setFromAvatarGif(String fromAvatarGif) {
        this.fromAvatarGif = fromAvatarGif;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setToAvatarGif(String toAvatarGif) {
        this.toAvatarGif = toAvatarGif;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWxNumber(String wxNumber) {
        this.wxNumber = wxNumber;
    }
}
