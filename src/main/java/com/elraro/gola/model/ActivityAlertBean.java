/*
 * Serializable holder for an alert: an avatarGif string, a nickname, a String type, an int
 * imageType and a nested CustomAlertBean. The nested bean carries content, a button name, an image
 * URL, an int type, and main and sub goto URLs. The outer type is a String while
 * CustomAlertBean.type is an int, so the two are read and compared differently.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class ActivityAlertBean implements Serializable {

    public String avatarGif;
    public CustomAlertBean customAlert;
    /**
     * An int, so it reads 0 when unset.
     */
    public int imageType;
    public String nickName;
    public String type;

    public String getAvatarGif() {
        return avatarGif;
    }

    public CustomAlertBean getCustomAlert() {
        return customAlert;
    }

    public int getImageType() {
        return imageType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getType() {
        return type;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setCustomAlert(CustomAlertBean customAlert) {
        this.customAlert = customAlert;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A distinct type from ActivityAlertNewBean.CustomAlertBean, which has different fields, so
     * the two are not interchangeable. It is Serializable so the outer bean can serialize.
     */
    public static class CustomAlertBean implements Serializable{

        public String content;
        /**
         * gotoUrl and subButtonGotoUrl are separate targets, and either may be null.
         */
        public String gotoUrl;
        public int type;
        public String subButtonGotoUrl;
        public String btnName;
        public String imageUrl;

        public String getBtnName() {
            return btnName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getContent() {
            return content;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public int getType() {
            return type;
        }

        public String getSubButtonGotoUrl() {
            return subButtonGotoUrl;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSubButtonGotoUrl(String subButtonGotoUrl) {
            this.subButtonGotoUrl = subButtonGotoUrl;
        }
    }
}
