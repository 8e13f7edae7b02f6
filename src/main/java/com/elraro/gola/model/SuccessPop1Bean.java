/*
 * Serializable, which lets it be put in an Intent or Bundle extra; authorities is a list of
 * display lines and may be null when the server leaves it out.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * Content of VIP purchase success popup 1: texts and the privileges gained.
 */
public class SuccessPop1Bean implements Serializable {
    private String title;
    private String subTitle;
    private List<String> authorities;
    private String btnName;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getAuthorities() {
        return authorities;
    }

    public String getBtnName() {
        return btnName;
    }
}
