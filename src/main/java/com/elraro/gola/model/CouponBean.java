/*
 * Pairs the headline text with a coupon list whose entries inherit every field from the user-info
 * coupon type, so both lists share one shape.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * The coupon page: its headline text and the user's coupons.
 */
public class CouponBean {
    private String text;
    private List<CouponsBean> coupons;

    public String getText() {
        return text;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    /**
     * One coupon, with the same fields as the coupons of the user info.
     */
    public static class CouponsBean extends UserInfoBean.MyCouponPageBean.CouponsBean {
    }
}
