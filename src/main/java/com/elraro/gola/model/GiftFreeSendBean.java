/*
 * Adds a title, subtitle, explanation text and button label on top of a gift entry's own data.
 */
package com.elraro.gola.model;

/**
 * Inheriting from GiftVoBean gives each instance the gift's id, name, price, image and selection
 * state, and makes it Serializable too.
 */
public class GiftFreeSendBean extends GiftVoBean {
    public String title;
    public String subTitle;
    public String nameExplane;
    public String buttonName;

    public String getButtonName() {
        return buttonName;
    }

    public String getNameExplane() {
        return nameExplane;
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

    public void setNameExplane(String nameExplane) {
        this.nameExplane = nameExplane;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
