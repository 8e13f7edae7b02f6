/*
 * Holds one feed row in public fields with getters. Only likeNum and userLiked have setters, so a
 * like can be shown locally without refetching the row. Because the class is Serializable, every
 * field value must serialize too, including the inherited marketing payload. Primitive ints and
 * booleans read 0 and false when absent, so a missing topicId or medalId looks like 0.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One feed post: the author's card (nick, avatar, VIP, medal, verification, activity) and the
 * post (content, pictures or a video url, position, likes). getType() is empty for a post and
 * "USER" or "GUIDE" for marketing rows, which carry a MarketingModuleBean instead.
 */
public class DynamicBean implements Serializable {
    public String type;
    public int topicId;
    public String accountId;
    public String nickName;
    public String avatarGif;
    public String vipLevel;
    public boolean vipStatus;
    public boolean goddessFlag;
    public String realPersonAuthStatus;
    public String activeTimeType;
    public int medalId;
    public String medalName;
    public String content;
    /**
     * A concrete ArrayList, the type BGANinePhotoLayout.setData takes, so the list can be passed
     * to the grid as it is.
     */
    public ArrayList<String> imgList;
    public String position;
    public String showCreateTime;
    /**
     * Settable along with userLiked; nothing here keeps the count and the flag in step, so a
     * caller must update both.
     */
    public int likeNum;
    public boolean userLiked;
    public MarketingModuleBean marketingModule;

    public String getType() {
        return type;
    }

    public int getTopicId() {
        return topicId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public String getActiveTimeType() {
        return activeTimeType;
    }

    public int getMedalId() {
        return medalId;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public String getPosition() {
        return position;
    }

    public String getShowCreateTime() {
        return showCreateTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isUserLiked() {
        return userLiked;
    }

    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }

    public MarketingModuleBean getMarketingModule() {
        return marketingModule;
    }

    /**
     * The same guide/user marketing payload the nearby list carries.
     */
    public static class MarketingModuleBean extends NearByDateBean.NearbyListBean.MarketingModuleBean {
    }
}
