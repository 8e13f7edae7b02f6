/*
 * Pairs an image URL with a message text for one gift notification.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class GiftNotifyBodyBean implements Serializable {

    public String imgUrl;

    public String messageBody;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

}
