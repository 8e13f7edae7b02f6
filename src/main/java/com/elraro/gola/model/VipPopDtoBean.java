/*
 * Holds the content of a VIP purchase popup: price display types, coupon and balance amounts, a
 * preferential offer with its text, icon and remaining seconds, a notice message, authority
 * entries, payment methods, VIP products and four separate success popup beans. Amounts and
 * seconds are kept as strings and the display types as ints, so nothing here parses, sums or
 * counts them.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable; Java serialization requires every non-null referenced object to be
 * serializable too, including each element of the lists.
 */
public class VipPopDtoBean  implements Serializable{

    /**
     * showSinglePriceType, showTotalPriceType and topMsgType are ints that stay 0 when never set,
     * and no set of allowed values is defined here.
     */
    public int showSinglePriceType;
    public boolean showRetain;
    /**
     * close is a string rather than a boolean like showRetain and showNotices, so it is compared
     * as text.
     */
    public String close;
    public boolean autoCarousel;
    /**
     * preferentialLeftSeconds is a count of seconds held as text, so callers must parse it before
     * counting down, and a null means no value was set.
     */
    public String preferentialLeftSeconds;
    public int showTotalPriceType;
    public String couponId;
    public String balanceAmount;
    public String preferentialIcon;
    public String couponText;
    public String preferentialText;
    public int topMsgType;
    public String couponAmount;
    public boolean showNotices;
    /**
     * messageDto is a single NotifyMsgBean, and it keeps whatever message was set even when
     * showNotices is false, since neither field affects the other.
     */
    public NotifyMsgBean messageDto;
    public List<AuthorityBean> authorities;
    /**
     * The four success popup fields are separate types declared out of numeric order; each is null
     * until set, and this class neither chooses among them nor derives any of them.
     */
    public SuccessPop2Bean successPop2;
    public SuccessPop3Bean successPop3;
    public List<PayMethodBean> payMethods;
    public SuccessPop1Bean successPop1;
    public SuccessPop4Bean successPop4;
    public List<VipProductBean> vipProducts;

    public boolean isShowRetain() {
        return showRetain;
    }

    // Leaves showRetain unchanged.
    public void setShowRetain(boolean showRetain) {
    }

    public int getShowSinglePriceType() {
        return showSinglePriceType;
    }

    public void setShowSinglePriceType(int showSinglePriceType) {
        this.showSinglePriceType = showSinglePriceType;
    }

    public NotifyMsgBean getMessageDto() {
        return messageDto;
    }

    public void setMessageDto(NotifyMsgBean messageDto) {
        this.messageDto = messageDto;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public boolean isAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public String getPreferentialLeftSeconds() {
        return preferentialLeftSeconds;
    }

    public void setPreferentialLeftSeconds(String preferentialLeftSeconds) {
        this.preferentialLeftSeconds = preferentialLeftSeconds;
    }

    public int getShowTotalPriceType() {
        return showTotalPriceType;
    }

    public void setShowTotalPriceType(int showTotalPriceType) {
        this.showTotalPriceType = showTotalPriceType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getPreferentialIcon() {
        return preferentialIcon;
    }

    public void setPreferentialIcon(String preferentialIcon) {
        this.preferentialIcon = preferentialIcon;
    }

    public String getCouponText() {
        return couponText;
    }

    public void setCouponText(String couponText) {
        this.couponText = couponText;
    }

    public String getPreferentialText() {
        return preferentialText;
    }

    public void setPreferentialText(String preferentialText) {
        this.preferentialText = preferentialText;
    }

    public int getTopMsgType() {
        return topMsgType;
    }

    public void setTopMsgType(int topMsgType) {
        this.topMsgType = topMsgType;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public boolean isShowNotices() {
        return showNotices;
    }

    public void setShowNotices(boolean showNotices) {
        this.showNotices = showNotices;
    }


    /**
     * List getters return the stored list itself and setters keep the caller's list, so edits made
     * through either side are shared with this bean.
     */
    public List<AuthorityBean> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<AuthorityBean> authorities) {
        this.authorities = authorities;
    }

    public SuccessPop2Bean getSuccessPop2() {
        return successPop2;
    }

    public void setSuccessPop2(SuccessPop2Bean successPop2) {
        this.successPop2 = successPop2;
    }

    public SuccessPop3Bean getSuccessPop3() {
        return successPop3;
    }

    public void setSuccessPop3(SuccessPop3Bean successPop3) {
        this.successPop3 = successPop3;
    }

    public List<PayMethodBean> getPayMethods() {
        return payMethods;
    }

    public void setPayMethods(List<PayMethodBean> payMethods) {
        this.payMethods = payMethods;
    }

    public SuccessPop1Bean getSuccessPop1() {
        return successPop1;
    }

    public void setSuccessPop1(SuccessPop1Bean successPop1) {
        this.successPop1 = successPop1;
    }

    public SuccessPop4Bean getSuccessPop4() {
        return successPop4;
    }

    public void setSuccessPop4(SuccessPop4Bean successPop4) {
        this.successPop4 = successPop4;
    }

    public List<VipProductBean> getVipProducts() {
        return vipProducts;
    }

    public void setVipProducts(List<VipProductBean> vipProducts) {
        this.vipProducts = vipProducts;
    }
}
