/*
 * Describes one purchasable VIP product: its id, sale price and single-price text, a discount
 * description, valid days, a checked marker, two links (normalUrl and checkUrl), a button name and
 * a list of VipExplainBean explanations.
 */
package com.elraro.gola.model;

import java.util.List;

public class VipProductBean {

    public String discountDesc;
    /**
     * Prices are strings, so no rounding or comparison happens here; validDays is the only number
     * and defaults to 0.
     */
    public String salePrice;
    public String id;
    public int validDays;
    /**
     * checked is text, not a boolean, so whether a product counts as selected depends on the
     * string a caller stores.
     */
    public String checked;
    public String normalUrl;
    public String btnName;
    public String showSinglePrice;
    public String checkUrl;
    /**
     * explains is null until set and is stored without copying.
     */
    public List<VipExplainBean> explains;

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getShowSinglePrice() {
        return showSinglePrice;
    }

    public void setShowSinglePrice(String showSinglePrice) {
        this.showSinglePrice = showSinglePrice;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public List<VipExplainBean> getExplains() {
        return explains;
    }

    public void setExplains(List<VipExplainBean> explains) {
        this.explains = explains;
    }
}
