/*
 * Read-only Serializable holder for the popup texts, image and button label; every field is a
 * string and is null when absent.
 */
package com.elraro.gola.model;

import java.io.Serializable;

/**
 * Content of the free-coin notify popup.
 */
public class NotifyFreeCoinBean implements Serializable {
    private String title;
    private String subTitle;
    private String text;
    private String image;
    private String btnName;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getBtnName() {
        return btnName;
    }
}
