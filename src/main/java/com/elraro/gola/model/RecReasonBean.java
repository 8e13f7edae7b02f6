/*
 * Holds a recommendation-reason prompt: a title, a subtitle and a button label, a list of config
 * strings, a pop-up flag and an optional nested gift offer. Every field is public with plain
 * accessors, and nothing is derived. The nested GiveGiftBean also implements Serializable, so the
 * whole prompt can pass through Java serialization.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class RecReasonBean implements Serializable {

    /**
     * checkPopUp 是否弹框
     * giveGift 赠送礼物
     */

    public String buttonName;
    /**
     * checkPopUp holds a number rather than a boolean and reads as 0 when absent; which values
     * mean a pop-up should show is not fixed here.
     */
    public int checkPopUp;
    public String title;
    public String subTitle;
    /**
     * This list is null until set, and the getter returns the same reference.
     */
    public List<String> configs;
    /**
     * giveGift is null when no gift offer was supplied, so callers must check it before reading
     * its fields.
     */
    public GiveGiftBean giveGift;

    public String getButtonName() {
        return buttonName;
    }

    public int getCheckPopUp() {
        return checkPopUp;
    }

    public List<String> getConfigs() {
        return configs;
    }

    public GiveGiftBean getGiveGift() {
        return giveGift;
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

    public void setCheckPopUp(int checkPopUp) {
        this.checkPopUp = checkPopUp;
    }

    public void setConfigs(List<String> configs) {
        this.configs = configs;
    }

    public void setGiveGift(GiveGiftBean giveGift) {
        this.giveGift = giveGift;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Its buttonName, title and subTitle share names with the outer class but are separate fields,
     * so setting one level never changes the other.
     */
    public static class GiveGiftBean implements Serializable {

        public String buttonName;
        public String giftImgUrl;
        public String giftText;
        public String subTitle;
        public String title;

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
}
