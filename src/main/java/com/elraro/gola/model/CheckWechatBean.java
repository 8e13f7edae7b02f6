/*
 * Serializable set of popup values: a title, button labels, a number description and a banner URL
 * as strings, plus an int count. The accessors only store and return values.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class CheckWechatBean implements Serializable {
    public String cancelButtonName;
    /**
     * useButtonSub sits beside useButtonName as a second label; both are plain strings with no
     * formatting applied here.
     */
    public String useButtonName;
    public String useButtonSub;
    public String numDesc;
    public String popTitle;
    /**
     * nums is a primitive int, so an unset count reads as 0. Nothing here keeps it in step with
     * numDesc, which is separate display text.
     */
    public int nums;
    public String bannerUrl;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getCancelButtonName() {
        return cancelButtonName;
    }

    public String getNumDesc() {
        return numDesc;
    }

    public int getNums() {
        return nums;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public String getUseButtonName() {
        return useButtonName;
    }

    public String getUseButtonSub() {
        return useButtonSub;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCancelButtonName(String cancelButtonName) {
        this.cancelButtonName = cancelButtonName;
    }

    public void setNumDesc(String numDesc) {
        this.numDesc = numDesc;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public void setUseButtonName(String useButtonName) {
        this.useButtonName = useButtonName;
    }

    public void setUseButtonSub(String useButtonSub) {
        this.useButtonSub = useButtonSub;
    }
}
