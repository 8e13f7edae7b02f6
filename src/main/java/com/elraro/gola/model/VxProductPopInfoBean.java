/*
 * Holds six strings with public fields and plain accessors, and has no other behavior.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class VxProductPopInfoBean implements Serializable {

    /**
     * amount and productId are Strings, so nothing here checks that they are numeric; a value such
     * as 9.90 is stored and returned exactly as text, trailing zero included.
     */
    public String amount;
    public String productId;
    public String bannerUrl;
    public String useButtonName;
    public String useButtonSub;
    /**
     * content is independent of the other fields; no formatting with amount happens in this class.
     */
    public String content;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getUseButtonName() {
        return useButtonName;
    }

    public void setUseButtonName(String useButtonName) {
        this.useButtonName = useButtonName;
    }

    public String getUseButtonSub() {
        return useButtonSub;
    }

    public void setUseButtonSub(String useButtonSub) {
        this.useButtonSub = useButtonSub;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
