/*
 * Holds a flat set of strings and ints plus two lists, one of plain strings and one of nested
 * PopListBean entries, with no logic beyond reading and writing them. Every field is public and
 * also has a getter and setter that touch that same field, so either path can be used and they
 * never diverge. The outer class and PopListBean both implement Serializable, so an instance and
 * its nested entries can go through Java serialization as one graph, provided the List
 * implementations passed in are serializable too.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's declared members;
 * adding, removing or retyping a field changes it and stops older serialized instances from being
 * read back.
 */
public class VipRetainBean implements Serializable {

    public String giftSubText;
    public String giftText;
    public String buttonName;
    public String preferentialText;
    /**
     * The int fields default to 0 when never set, so a 0 here cannot be told apart from an absent
     * value.
     */
    public int preferentialLeftNum;
    public int colorType;
    public int popListShowTime;
    public String marketingImageUrl;
    public String marketingGotoUrl;

    /**
     * Both lists stay null until set; nothing here creates an empty list, so callers must check
     * for null before iterating.
     */
    public List<String> giftImages;
    public List<PopListBean> popList;

    public String getGiftSubText() {
        return giftSubText;
    }

    public void setGiftSubText(String giftSubText) {
        this.giftSubText = giftSubText;
    }

    public String getGiftText() {
        return giftText;
    }

    public void setGiftText(String giftText) {
        this.giftText = giftText;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getPreferentialText() {
        return preferentialText;
    }

    public void setPreferentialText(String preferentialText) {
        this.preferentialText = preferentialText;
    }

    public int getPreferentialLeftNum() {
        return preferentialLeftNum;
    }

    public void setPreferentialLeftNum(int preferentialLeftNum) {
        this.preferentialLeftNum = preferentialLeftNum;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public int getPopListShowTime() {
        return popListShowTime;
    }

    public void setPopListShowTime(int popListShowTime) {
        this.popListShowTime = popListShowTime;
    }

    public String getMarketingImageUrl() {
        return marketingImageUrl;
    }

    public void setMarketingImageUrl(String marketingImageUrl) {
        this.marketingImageUrl = marketingImageUrl;
    }

    public String getMarketingGotoUrl() {
        return marketingGotoUrl;
    }

    public void setMarketingGotoUrl(String marketingGotoUrl) {
        this.marketingGotoUrl = marketingGotoUrl;
    }

    public List<String> getGiftImages() {
        return giftImages;
    }

    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through this bean.
     */
    public void setGiftImages(List<String> giftImages) {
        this.giftImages = giftImages;
    }

    public List<PopListBean> getPopList() {
        return popList;
    }

    public void setPopList(List<PopListBean> popList) {
        this.popList = popList;
    }

    /**
     * Static, so entries can exist without an outer instance; it must stay Serializable, or
     * serializing a VipRetainBean whose popList holds entries fails with NotSerializableException.
     */
    public static class PopListBean implements Serializable {

        public int nextPopShowTime;
        public String buttonName;
        public boolean canClose;
        public String content;
        public String buttonGotoUrl;
        public String title;
        public boolean hasDelButton;
        public String imageUrl;
        public int type;

        public int getNextPopShowTime() {
            return nextPopShowTime;
        }

        public void setNextPopShowTime(int nextPopShowTime) {
            this.nextPopShowTime = nextPopShowTime;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        /**
         * Under JavaBeans naming the is-prefixed getters expose the properties canClose and
         * hasDelButton, matching the field names.
         */
        public boolean isCanClose() {
            return canClose;
        }

        public void setCanClose(boolean canClose) {
            this.canClose = canClose;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getButtonGotoUrl() {
            return buttonGotoUrl;
        }

        public void setButtonGotoUrl(String buttonGotoUrl) {
            this.buttonGotoUrl = buttonGotoUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isHasDelButton() {
            return hasDelButton;
        }

        public void setHasDelButton(boolean hasDelButton) {
            this.hasDelButton = hasDelButton;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
