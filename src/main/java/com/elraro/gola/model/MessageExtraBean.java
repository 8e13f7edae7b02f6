/*
 * Extra data attached to a message: an account id, boolean flags for bomb message, hide, online,
 * VIP, goddess and super exposure, a VIP level and a real-person auth status as strings, and an
 * optional nested special topic. SpecialTopicBean holds a topic's account id, content, creation
 * time string, image URL, image list, medal name, position, int topic id and topic type. Both
 * classes are Serializable value holders with no logic; every boolean starts false and every
 * reference null until set.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class MessageExtraBean implements Serializable {
    public String accountId;
    public boolean bombMsgFlag;
    public boolean checkHide;
    public boolean checkOnline;
    public boolean checkVip;
    public boolean goddessFlag;
    /**
     * Kept as a String, so ordering or comparing levels would need parsing; this class stores
     * whatever text it receives.
     */
    public String vipLevel;
    /**
     * Held as text; no set of allowed values is enforced here.
     */
    public String realPersonAuthStatus;
    public boolean superExposure;
    /**
     * Null unless set, so readers must check it before reaching into the topic's fields.
     */
    public SpecialTopicBean specialTopic;

    public String getAccountId() {
        return accountId;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public SpecialTopicBean getSpecialTopic() {
        return specialTopic;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isBombMsgFlag() {
        return bombMsgFlag;
    }

    public boolean isCheckHide() {
        return checkHide;
    }

    public boolean isCheckOnline() {
        return checkOnline;
    }

    public boolean isCheckVip() {
        return checkVip;
    }

    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public boolean isSuperExposure() {
        return superExposure;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBombMsgFlag(boolean bombMsgFlag) {
        this.bombMsgFlag = bombMsgFlag;
    }

    public void setCheckHide(boolean checkHide) {
        this.checkHide = checkHide;
    }

    public void setCheckOnline(boolean checkOnline) {
        this.checkOnline = checkOnline;
    }

    public void setCheckVip(boolean checkVip) {
        this.checkVip = checkVip;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setSpecialTopic(SpecialTopicBean specialTopic) {
        this.specialTopic = specialTopic;
    }

    public void setSuperExposure(boolean superExposure) {
        this.superExposure = superExposure;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Static nested and Serializable, so it serializes as part of the outer bean and can also be
     * built without a MessageExtraBean instance.
     */
    public static class SpecialTopicBean implements Serializable {
        public String accountId;
        public String content;
        /**
         * Stored as a String; no date parsing or format check happens here.
         */
        public String createTime;
        public String imgUrl;
        public String medalName;
        public String position;
        /**
         * An int, so it reads 0 when never set, while every other field here reads null.
         */
        public int topicId;
        public String topicType;
        /**
         * Stored apart from imgUrl; nothing here keeps the single URL and the list consistent with
         * each other.
         */
        public List<String> imgList;

        public String getAccountId() {
            return accountId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMedalName() {
            return medalName;
        }

        public String getPosition() {
            return position;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getTopicType() {
            return topicType;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setTopicType(String topicType) {
            this.topicType = topicType;
        }
    }
}
