/*
 * Holds strings plus two nested beans, a WxAuthInfoBean and a VipPopDtoBean, as public fields with
 * getter and setter pairs and no other logic. The nested objects are held by reference, so changes
 * made to vmessageAuthInfo after it is set are seen by anyone holding this bean.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class WxInfoBean implements Serializable {

    public String viewPermission;
    public String vmessage;
    public String vmessageAmount;
    /**
     * vmessageAuthInfo carries its own vmessage field, separate from vmessage here; setting one
     * leaves the other unchanged.
     */
    public WxAuthInfoBean vmessageAuthInfo;
    public VipPopDtoBean vipPop;
    /**
     * productId, accountId and targetAccountId are Strings with no format check.
     */
    public String productId;
    public String accountId;
    public String targetAccountId;
    public String targetAvatarGif; // 目标头像
    public String getVmessageAmount() {
        return vmessageAmount;
    }

    public void setVmessageAmount(String vmessageAmount) {
        this.vmessageAmount = vmessageAmount;
    }

    /**
     * Declared after some methods, yet an ordinary instance field like the rest; with no
     * initializer, its position has no effect.
     */
    public String vmessageDesc;

    public String getVmessageDesc() {
        return vmessageDesc;
    }

    public void setVmessageDesc(String vmessageDesc) {
        this.vmessageDesc = vmessageDesc;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getViewPermission() {
        return viewPermission;
    }

    public void setViewPermission(String viewPermission) {
        this.viewPermission = viewPermission;
    }

    public String getVmessage() {
        return vmessage;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }

    public VipPopDtoBean getVipPop() {
        return vipPop;
    }

    public void setVipPop(VipPopDtoBean vipPop) {
        this.vipPop = vipPop;
    }

    public WxAuthInfoBean getVmessageAuthInfo() {
        return vmessageAuthInfo;
    }

    public void setVmessageAuthInfo(WxAuthInfoBean vmessageAuthInfo) {
        this.vmessageAuthInfo = vmessageAuthInfo;
    }

    public String getTargetAccountId() {
        return targetAccountId;
    }

    public void setTargetAccountId(String targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    public String getTargetAvatarGif() {
        return targetAvatarGif;
    }

    public void setTargetAvatarGif(String targetAvatarGif) {
        this.targetAvatarGif = targetAvatarGif;
    }
}
