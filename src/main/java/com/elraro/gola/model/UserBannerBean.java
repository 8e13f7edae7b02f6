/*
 * Pairs an imgUrl string with a gotoUrl string, both read and written unchanged by their
 * accessors, with no validation.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class UserBannerBean implements Serializable {
    public String gotoUrl;
    public String imgUrl;

    public String getGotoUrl() {
        return this.gotoUrl;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
