/*
 * Holds four strings: a description, a link URL, a progress value and a button label. They are set
 * together by the constructor or one at a time through setters. Being Serializable, an instance
 * can be written with Java serialization, for example as a Bundle extra.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class AccelerateRecmBean implements Serializable {
    public String desc;
    public String linkUrl;
    /**
     * progress is kept as text; nothing here parses it or checks its range.
     */
    public String progress;
    public String buttonText;

    /**
     * The argument order is desc, linkUrl, progress, buttonText. All four are String, so swapping
     * two of them compiles silently.
     */
    public AccelerateRecmBean(String desc, String linkUrl, String progress, String buttonText) {
        this.desc = desc;
        this.linkUrl = linkUrl;
        this.progress = progress;
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDesc() {
        return desc;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getProgress() {
        return progress;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
