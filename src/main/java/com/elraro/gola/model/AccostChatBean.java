/*
 * Serializable holder for banner texts and a banner URL, a regular button label, a VIP button name
 * and sub-name, and a list of products. Each product carries an int count, a discount text, an id
 * and a price as strings, plus a checked flag with its own getter and setter. Fields are public
 * and also reachable through plain accessors, so both routes read and write the same value.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class AccostChatBean implements Serializable {

    public String bannerText;
    public String bannerTitle;
    public String bannerUrl;
    public String btnName;
    public String vipBtnName;
    public String vipBtnSubName;
    /**
     * May be null until set. getProducts returns this same list reference, so changes made through
     * it change this bean.
     */
    public List<ProductsBean> products;

    public String getBannerText() {
        return bannerText;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBtnName() {
        return btnName;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public String getVipBtnName() {
        return vipBtnName;
    }

    public String getVipBtnSubName() {
        return vipBtnSubName;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public void setVipBtnName(String vipBtnName) {
        this.vipBtnName = vipBtnName;
    }

    public void setVipBtnSubName(String vipBtnSubName) {
        this.vipBtnSubName = vipBtnSubName;
    }

    /**
     * Static nested, so a product can be built without an outer AccostChatBean. It must be
     * Serializable itself for the outer bean's list to serialize.
     */
    public static class ProductsBean implements Serializable{

        /**
         * times is an int, so it reads 0 when never set, while the string fields read null.
         */
        public int times;
        public String discountDesc;
        public String productId;
        /**
         * The price is text; no arithmetic or formatting is done on it here.
         */
        public String salePrice;
        /**
         * Defaults to false. isChecked follows the JavaBean boolean getter form.
         */
        public boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public String getProductId() {
            return productId;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public int getTimes() {
            return times;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
