/*
 * Holds six string values as public fields with matching getters and setters over the same
 * storage, and has no other behavior.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class VisitPBean implements Serializable {

    public String id;
    public String salePrice;
    public String buttonName;
    public String normalUrl;
    public String checkUrl;
    /**
     * checked is a String here, while VisitPopBean.ProductsBean stores checked as a boolean and id
     * as an int, so values cannot move between the two without conversion.
     */
    public String checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }
}
