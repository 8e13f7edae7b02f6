/*
 * Serializable holder with the same outer fields as ActivityAlertBean plus imgUrl. Its
 * CustomAlertBean, however, is a separate type. That nested bean holds button and sub-button names
 * with their goto URLs, bubble and sub-content texts, an int coin count, an image URL and a list
 * of TipsBean. Each TipsBean carries first and second texts and a picSign string. All nested
 * classes are static and Serializable, so the whole bean serializes as one tree.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class ActivityAlertNewBean implements Serializable {

    public String avatarGif;
    public CustomAlertBean customAlert;
    public int imageType;
    public String nickName;
    public String type;
    /**
     * imgUrl sits on the outer bean and is distinct from CustomAlertBean.imageUrl; the two are set
     * separately.
     */
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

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
     * Not the same class as ActivityAlertBean.CustomAlertBean despite the shared name. It uses
     * buttonGotoUrl where that one uses gotoUrl, and buttonName where that one uses btnName.
     * Copying between them must map fields by hand.
     */
    public static class CustomAlertBean implements Serializable {

        public String content;
        /**
         * An int, so it reads 0 when unset.
         */
        public int cartoonCoins;
        public int type;
        public String buttonGotoUrl;
        public String buttonName;
        public String subButtonGotoUrl;
        public String subButtonName;
        /**
         * bubble and subContent have no counterpart in ActivityAlertBean.CustomAlertBean.
         */
        public String bubble;
        public String subContent;
        /**
         * May be null until set, and it keeps elements in the order they were set.
         */
        public List<TipsBean> tips;
        public String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getContent() {
            return content;
        }

        public int getCartoonCoins() {
            return cartoonCoins;
        }

        public int getType() {
            return type;
        }

        public String getButtonGotoUrl() {
            return buttonGotoUrl;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getSubButtonGotoUrl() {
            return subButtonGotoUrl;
        }

        public String getSubButtonName() {
            return subButtonName;
        }

        public String getBubble() {
            return bubble;
        }

        public String getSubContent() {
            return subContent;
        }

        public List<TipsBean> getTips() {
            return tips;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCartoonCoins(int cartoonCoins) {
            this.cartoonCoins = cartoonCoins;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setButtonGotoUrl(String buttonGotoUrl) {
            this.buttonGotoUrl = buttonGotoUrl;
        }

        public void setSubButtonGotoUrl(String subButtonGotoUrl) {
            this.subButtonGotoUrl = subButtonGotoUrl;
        }

        public void setSubButtonName(String subButtonName) {
            this.subButtonName = subButtonName;
        }

        public void setBubble(String bubble) {
            this.bubble = bubble;
        }

        public void setSubContent(String subContent) {
            this.subContent = subContent;
        }

        public void setTips(List<TipsBean> tips) {
            this.tips = tips;
        }

        /**
         * Two text lines and a picSign string, held as given; picSign is not parsed here.
         */
        public static class TipsBean implements Serializable {

            public String firstText;
            public String secondText;
            public String picSign;

            public String getFirstText() {
                return firstText;
            }

            public String getSecondText() {
                return secondText;
            }

            public String getPicSign() {
                return picSign;
            }

            public void setFirstText(String firstText) {
                this.firstText = firstText;
            }

            public void setSecondText(String secondText) {
                this.secondText = secondText;
            }

            public void setPicSign(String picSign) {
                this.picSign = picSign;
            }
        }
    }
}
