/*
 * Serializable holder of five strings: a banner URL, body content, a main button name and
 * sub-name, and a minor button name. Fields are public and also have plain getters and setters, so
 * both routes read and write the same value. Each field is null until set.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class AccostChatConfirmBean implements Serializable {

    public String bannerUrl;
    public String content;
    public String mainBtnName;
    public String mainBtnSubName;
    public String minorBtnName;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public String getMainBtnName() {
        return mainBtnName;
    }

    public String getMainBtnSubName() {
        return mainBtnSubName;
    }

    public String getMinorBtnName() {
        return minorBtnName;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMainBtnName(String mainBtnName) {
        this.mainBtnName = mainBtnName;
    }

    public void setMainBtnSubName(String mainBtnSubName) {
        this.mainBtnSubName = mainBtnSubName;
    }

    public void setMinorBtnName(String minorBtnName) {
        this.minorBtnName = minorBtnName;
    }
}
