/*
 * Holds the title, subtitle, image URL, gift text and button label for a give-gift prompt, all as
 * plain strings with direct accessors.
 */
package com.elraro.gola.model;

import java.io.Serializable;

/**
 * No constructor is declared, so every field starts as null until set.
 */
public class GiveGiftBean implements Serializable {
    public String title;
    public String giftImgUrl;
    public String giftText;
    public String subTitle;
    public String buttonName;

    public String getButtonName() {
        return buttonName;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public String getGiftText() {
        return giftText;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    public void setGiftText(String giftText) {
        this.giftText = giftText;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
