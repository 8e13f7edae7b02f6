/*
 * Holds one product's price and promotion texts as a plain serializable data holder. The two
 * prices are kept as strings, so no parsing, rounding or currency handling happens in this class.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class ForceProductBean implements Serializable {

    /**
     * Public like the other fields, so code can read or write it directly or through the matching
     * accessor below; the two ways always see the same value.
     */
    public String originPrice;
    public String salePrice;
    public String singlePriceDesc;
    public String id;
    public String activityDesc;

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getId() {
        return id;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSinglePriceDesc() {
        return singlePriceDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSinglePriceDesc(String singlePriceDesc) {
        this.singlePriceDesc = singlePriceDesc;
    }
}
