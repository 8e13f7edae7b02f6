/*
 * Groups strings for close, countdown, coupon amount, coupon explanation text and type with a
 * NotifyMsgBean, a list of NoticeBean and a list of ForceProductBean. Every scalar, including
 * countdown and coupon amount, is kept as a string. Callers must parse these values before doing
 * any arithmetic.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class ActivateBean implements Serializable {

    /**
     * close is a String here, not a boolean, so any check has to compare text rather than test a
     * flag.
     */
    public String close;
    public String countdown;
    public String couponAmount;
    public String couponExplainText;
    /**
     * Java serialization walks every non-transient field. For this bean to serialize,
     * NotifyMsgBean, NoticeBean and ForceProductBean must be serializable too.
     */
    public NotifyMsgBean messageDto;
    public String type;
    /**
     * Either list may be null until set, and the getters return the stored reference itself.
     */
    public List<NoticeBean> noticesNew;
    public List<ForceProductBean> products;

    public String getClose() {
        return close;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponExplainText() {
        return couponExplainText;
    }

    public NotifyMsgBean getMessageDto() {
        return messageDto;
    }

    public String getType() {
        return type;
    }

    public List<NoticeBean> getNoticesNew() {
        return noticesNew;
    }

    public List<ForceProductBean> getProducts() {
        return products;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponExplainText(String couponExplainText) {
        this.couponExplainText = couponExplainText;
    }

    public void setMessageDto(NotifyMsgBean messageDto) {
        this.messageDto = messageDto;
    }

    public void setNoticesNew(List<NoticeBean> noticesNew) {
        this.noticesNew = noticesNew;
    }

    public void setProducts(List<ForceProductBean> products) {
        this.products = products;
    }

    public void setType(String type) {
        this.type = type;
    }
}
