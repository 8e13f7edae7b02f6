/*
 * Serializable set of six strings for a purchase prompt: a banner URL, content text, two button
 * labels, an amount and a product id. The accessors only read and assign fields, so nothing here
 * parses or checks them.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class BuyBoomBean implements Serializable {
    public String bannerUrl;
    public String content;
    public String buttonName;
    public String buttonSubName;
    /**
     * amount is text, not a number, so code that needs arithmetic must parse it and handle null or
     * malformed values itself.
     */
    public String amount;
    public String productId;

    public String getAmount() {
        return amount;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonSubName() {
        return buttonSubName;
    }

    public String getContent() {
        return content;
    }

    public String getProductId() {
        return productId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonSubName(String buttonSubName) {
        this.buttonSubName = buttonSubName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
