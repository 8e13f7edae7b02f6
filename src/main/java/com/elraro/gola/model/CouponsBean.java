package com.elraro.gola.model;

/**
 * One coupon, as the VIP success and retain popups list it: the same fields as the coupons of
 * the user info.
 */
public class CouponsBean extends UserInfoBean.MyCouponPageBean.CouponsBean {
}
