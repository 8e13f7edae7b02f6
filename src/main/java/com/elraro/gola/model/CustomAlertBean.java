/*
 * Serializable holder for one alert, so a whole instance, buttons included, can travel through
 * Java serialization. Only title, content, imageUrl, canClose and the button list have setters;
 * the other fields stay as they were filled.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * A server-defined alert: title, content, picture(s), buttons and whether it may be closed.
 */
public class CustomAlertBean implements Serializable {
    /**
     * Has no setter, so it keeps the value it was filled with, or 0.
     */
    private int type;
    private String title;
    private String content;
    private String imageUrl;
    private String leftImageUrl;
    /**
     * Named without the Url suffix its sibling leftImageUrl has; both are plain strings.
     */
    private String rightImage;
    private boolean canClose;
    private boolean hasDelButton;
    private String buttonName;
    private String buttonGotoUrl;
    /**
     * Serializing the alert also serializes this list and each ButtonsBean in it, so the list
     * instance itself must be serializable.
     */
    private List<ButtonsBean> buttons;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    public String getRightImage() {
        return rightImage;
    }

    public boolean isCanClose() {
        return canClose;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public boolean isHasDelButton() {
        return hasDelButton;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonGotoUrl() {
        return buttonGotoUrl;
    }

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    /**
     * Serializable for the same reason as the outer class, because its instances sit inside the
     * serialized button list.
     */
    public static class ButtonsBean implements Serializable {
        private String name;
        private String gotoUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }
    }
}
