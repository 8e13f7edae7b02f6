/*
 * Serializable description of a purchase popup. It holds a title, a subtitle and two button
 * labels, flags for a retention step, auto-carousel and close, and two nested lists. BannersBean
 * entries each carry a name, text and URL. ProductsBean entries each describe one option with
 * price and coupon strings, an int id, an int times value and a checked flag. The outer bean
 * stores and returns the list references it is given, so a change made through either side is seen
 * by both.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class BuySuperRecBean implements Serializable {
    public String popTitle;
    public String popSubhead;
    public String cancelButtonName;
    public String buyButtonName;
    /**
     * showRetain's accessor pair sits apart from the other fields. As a primitive boolean it reads
     * false until set.
     */
    public boolean showRetain;

    public boolean isShowRetain() {
        return showRetain;
    }

    public void setShowRetain(boolean showRetain) {
        this.showRetain = showRetain;
    }

    /**
     * Primitive booleans here default to false, so a bean whose autoCarousel or close was never
     * set reads as no carousel and not closed.
     */
    public boolean autoCarousel;
    public List<BannersBean> banners;
    /**
     * banners and products start as null, so callers must handle a bean whose lists were never
     * set.
     */
    public List<ProductsBean> products;
    public boolean close;

    public boolean isClose() {
        return close;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public String getBuyButtonName() {
        return buyButtonName;
    }

    public String getCancelButtonName() {
        return cancelButtonName;
    }

    public String getPopSubhead() {
        return popSubhead;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public boolean isAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setBuyButtonName(String buyButtonName) {
        this.buyButtonName = buyButtonName;
    }

    public void setCancelButtonName(String cancelButtonName) {
        this.cancelButtonName = cancelButtonName;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setPopSubhead(String popSubhead) {
        this.popSubhead = popSubhead;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * BannersBean is static nested, so banners can be created without an outer BuySuperRecBean.
     */
    public static class BannersBean implements Serializable {
        public String bannerName;
        public String bannerText;
        public String bannerUrl;

        public String getBannerName() {
            return bannerName;
        }

        public String getBannerText() {
            return bannerText;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }

        public void setBannerText(String bannerText) {
            this.bannerText = bannerText;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }
    }

    /**
     * ProductsBean is static nested. Its prices, discount and coupon values are all Strings, so
     * any sum or comparison needs parsing first.
     */
    public static class ProductsBean implements Serializable {
        /**
         * Two URL strings are kept per product, checkUrl and normalUrl; nothing here chooses
         * between them based on checked.
         */
        public String checkUrl;
        /**
         * checked is stored per entry, and nothing here stops several products in one list from
         * being checked at once.
         */
        public boolean checked;
        public String couponAmount;
        public String couponId;
        public String couponText;
        public String discountDesc;
        /**
         * id and times are primitive ints, so an unset value reads as 0 rather than null.
         */
        public int id;
        public String normalUrl;
        public String priceDesc;
        public String salePrice;
        public String singlePrice;
        public int times;

        public String getCheckUrl() {
            return checkUrl;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponText() {
            return couponText;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public int getId() {
            return id;
        }

        public String getNormalUrl() {
            return normalUrl;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getSinglePrice() {
            return singlePrice;
        }

        public int getTimes() {
            return times;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setCheckUrl(String checkUrl) {
            this.checkUrl = checkUrl;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNormalUrl(String normalUrl) {
            this.normalUrl = normalUrl;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setSinglePrice(String singlePrice) {
            this.singlePrice = singlePrice;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
