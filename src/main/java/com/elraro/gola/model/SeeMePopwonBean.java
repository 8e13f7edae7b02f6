/*
 * Read-only holder the server's JSON fills for this popup; with no setters, parsing alone sets its
 * fields, and an absent key leaves null or 0.
 */
package com.elraro.gola.model;

/**
 * Content of the 'who saw me' popup.
 */
public class SeeMePopwonBean {
    private String title;
    private String subTitle;
    private String imgUrl;
    private String buttonName;
    private int times;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getButtonName() {
        return buttonName;
    }

    public int getTimes() {
        return times;
    }
}
