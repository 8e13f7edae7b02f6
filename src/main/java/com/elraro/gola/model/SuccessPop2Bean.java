/*
 * Serializable, which lets it travel in an Intent or Bundle extra; it holds only strings, each
 * null when the server leaves it out.
 */
package com.elraro.gola.model;

import java.io.Serializable;

/**
 * Content of VIP purchase success popup 2.
 */
public class SuccessPop2Bean implements Serializable {
    private String title;
    private String subTitle;
    private String text;
    private String imageUrl;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBtnName() {
        return btnName;
    }
}
