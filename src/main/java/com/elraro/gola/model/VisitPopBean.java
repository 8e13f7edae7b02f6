/*
 * Groups display strings, three boolean flags and three lists: nested BannersBean and ProductsBean
 * entries plus PayMethodBean entries. It does no work of its own; the fields are public and the
 * accessors read and write them directly. Both nested classes are static and Serializable, so the
 * whole object can be serialized as long as the list implementations and PayMethodBean allow it.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable without a serialVersionUID means the JVM computes one from the
 * declared fields and methods, so changing either breaks reading instances serialized before the
 * change.
 */
public class VisitPopBean implements Serializable {

    public String bannerText;
    /**
     * The boolean flags default to false when never set.
     */
    public boolean autoCarousel;
    public boolean close;
    public List<BannersBean> banners;
    public List<ProductsBean> products;
    /**
     * The field is named payMethods but its accessors are getPayMethodBeans and setPayMethodBeans,
     * so JavaBeans-based code sees a property called payMethodBeans while field-based code sees
     * payMethods; renaming either side changes what each kind of mapper reads.
     */
    public List<PayMethodBean> payMethods;
    public String avatarGif;
    public boolean showRetain;

    public boolean isClose() {
        return close;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isShowRetain() {
        return showRetain;
    }

    public void setShowRetain(boolean showRetain) {
        this.showRetain = showRetain;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getBannerText() {
        return bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public boolean isAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    /**
     * Setters keep the passed list reference without copying, and each list stays null until set.
     */
    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<PayMethodBean> getPayMethodBeans() {
        return payMethods;
    }

    public void setPayMethodBeans(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Holds four string values for one banner; authorityType is a free String with no set of
     * allowed values enforced here.
     */
    public static class BannersBean implements Serializable {

        public String authorityType;
        public String bannerText;
        public String bannerUrl;
        public String bannerName;

        public String getAuthorityType() {
            return authorityType;
        }

        public void setAuthorityType(String authorityType) {
            this.authorityType = authorityType;
        }

        public String getBannerText() {
            return bannerText;
        }

        public void setBannerText(String bannerText) {
            this.bannerText = bannerText;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getBannerName() {
            return bannerName;
        }

        public void setBannerName(String bannerName) {
            this.bannerName = bannerName;
        }
    }

    /**
     * Prices and coupon amounts are kept as Strings, so no parsing or arithmetic happens here,
     * while id and validDays are ints that default to 0.
     */
    public static class ProductsBean implements Serializable {

        public String buttonName;
        public String normalUrl;
        public String checkUrl;
        public int id;
        public String salePrice;
        public String couponId;
        public String couponAmount;
        public int validDays;
        public String couponText;
        public String discountDesc;
        public String showSinglePrice;
        /**
         * checked is a plain boolean, and nothing in this class limits how many entries in
         * products are checked at once; any such rule has to be kept by the caller.
         */
        public boolean checked;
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

        public int getId() {
            return id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }

        public String getCouponText() {
            return couponText;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public void setDiscountDesc(String discountDesc) {
            this.discountDesc = discountDesc;
        }

        public String getShowSinglePrice() {
            return showSinglePrice;
        }

        public void setShowSinglePrice(String showSinglePrice) {
            this.showSinglePrice = showSinglePrice;
        }
    }
}
