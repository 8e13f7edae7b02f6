/*
 * Serializable holder for a profile page's data: an account id, banner and image URLs, a list of
 * broadcast strings, a page description, a real-auth status string and a nested WxAuthInfoBean.
 * Every field is public, and each has a getter and setter that read or write it directly with no
 * checks, so a null value stays null.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class WxPageInfoBean implements Serializable {
    public String accountId;
    public String bannerImgUrl;
    /**
     * The list reference is stored and returned as given, so any holder of it sees later changes
     * made through another reference.
     */
    public List<String> broadcastList;
    public String imgUrl;
    public String pageDesc;
    public String realAuthStatus;
    public WxAuthInfoBean vmessageAuthInfo;

    public String getAccountId() {
        return accountId;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public List<String> getBroadcastList() {
        return broadcastList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPageDesc() {
        return pageDesc;
    }

    public String getRealAuthStatus() {
        return realAuthStatus;
    }

    public WxAuthInfoBean getVmessageAuthInfo() {
        return vmessageAuthInfo;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setBroadcastList(List<String> broadcastList) {
        this.broadcastList = broadcastList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPageDesc(String pageDesc) {
        this.pageDesc = pageDesc;
    }

    public void setRealAuthStatus(String realAuthStatus) {
        this.realAuthStatus = realAuthStatus;
    }

    public void setVmessageAuthInfo(WxAuthInfoBean vmessageAuthInfo) {
        this.vmessageAuthInfo = vmessageAuthInfo;
    }
}
