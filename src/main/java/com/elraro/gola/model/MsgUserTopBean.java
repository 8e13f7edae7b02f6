/*
 * Serves as a Serializable data holder for one payload: strings, ints, booleans, a long limit
 * time, lists and nested beans, with no behaviour beyond storing and returning values. Fields are
 * public and also wrapped by getters and setters that read and overwrite them directly, so either
 * route changes the same state and no call order applies. The three static nested beans
 * MsgWarnBean, VxAuthInfoBean and BottomActivitiesBean hang off single fields or lists.
 * BottomActivitiesBean in turn nests ActivityGiftsBean. Unset fields stay at 0, false or null, and
 * readers must guard for null on every reference.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * For ObjectOutputStream to write an instance, every non-null reference it holds must also be
 * Serializable. That covers the nested beans below and field types such as GiftPopBean,
 * GiftFreeSendBean, MsgLockPopBean and PreferenceVoBean.
 */
public class MsgUserTopBean implements Serializable {

    /*
    * 对面性别
    * */
    public String otherSex;

    /**
     * goddessFlag is a real boolean that defaults to false, whereas checkVip, checkVipPop and
     * showVipEntrance are Strings that default to null. Reading those means a string comparison
     * guarded for null.
     */
    public boolean goddessFlag;
    public MsgWarnBean msgWarn;
    public String realPersonAuthStatus;
    /**
     * age is a String here, unlike the int age of MsgStatisticsBean.LikedListBean, and this class
     * does no parsing.
     */
    public String age;
    public String otherNickName;
    public String constellation;
    public String showVipEntrance;
    /**
     * Typed GiftPopBean, while popGift below is a GiftFreeSendBean. getQuickGifts and
     * setQuickGifts carry the same GiftPopBean type, so go by the type when wiring them.
     */
    public GiftPopBean quickGifts;
    public String newGiftNum;
    /**
     * vmsgLeftNum has no lower-bound check, so a caller that decrements it through setVmsgLeftNum
     * can drive it below 0 unless that caller guards it.
     */
    public int vmsgLeftNum;
    public GiftFreeSendBean popGift;
    public String onlineStatus;
    /**
     * images, preferences and quickActions are held by reference and may be null. Their setters
     * store the caller's list object itself rather than a copy.
     */
    public List<String> images;
    public List<PreferenceVoBean> preferences;
    public List<String> quickActions;
    public String vmessageStatus;

    /**
     * The accessors for topTip come before its declaration further down; Java resolves the field
     * regardless of order.
     */
    public String getTopTip() {
        return topTip;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }

    public MsgLockPopBean msgLockPop;
    /**
     * Declared long, so values above 2,147,483,647 fit without wrapping. It defaults to 0 when
     * unset.
     */
    public long msgLimitTime;

    public String personalSignature;
    public String topTip;
    /**
     * checkShowVx and viewVxStatus are ints, while vmessageStatus and realPersonAuthStatus are
     * Strings, so each status check has to match its field's type.
     */
    public int checkShowVx;
    public String marketingImageUrl;
    public String checkVipPop;
    public String checkVip;
    public String marketingGotoUrl;
    /**
     * otherCheckVip is a boolean but the similarly named checkVip above is a String. The first
     * defaults to false and the second to null.
     */
    public boolean otherCheckVip;
    public String otherVipLevel;
    /**
     * Each element is a BottomActivitiesBean. The list reference is stored as given, so null and
     * empty are distinct states.
     */
    public List<BottomActivitiesBean> bottomActivities;
    /**
     * A single nested VxAuthInfoBean, null when absent. Check it before reading any of its title
     * or button strings.
     */
    public VxAuthInfoBean vxAuthInfo;
    public int viewVxStatus;
    public String topHeaderText;

    public String getTopHeaderText() {
        return topHeaderText;
    }

    public void setTopHeaderText(String topHeaderText) {
        this.topHeaderText = topHeaderText;
    }

    public int getViewVxStatus() {
        return viewVxStatus;
    }

    public void setViewVxStatus(int viewVxStatus) {
        this.viewVxStatus = viewVxStatus;
    }

    public String getVmessageStatus() {
        return vmessageStatus;
    }

    public void setVmessageStatus(String vmessageStatus) {
        this.vmessageStatus = vmessageStatus;
    }

    public int getCheckShowVx() {
        return checkShowVx;
    }

    public void setCheckShowVx(int checkShowVx) {
        this.checkShowVx = checkShowVx;
    }

    public String getOtherNickName() {
        return otherNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public boolean isOtherCheckVip() {
        return otherCheckVip;
    }

    public void setOtherCheckVip(boolean otherCheckVip) {
        this.otherCheckVip = otherCheckVip;
    }

    public String getOtherVipLevel() {
        return otherVipLevel;
    }

    public void setOtherVipLevel(String otherVipLevel) {
        this.otherVipLevel = otherVipLevel;
    }

    public List<BottomActivitiesBean> getBottomActivities() {
        return bottomActivities;
    }

    public void setBottomActivities(List<BottomActivitiesBean> bottomActivities) {
        this.bottomActivities = bottomActivities;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getMarketingImageUrl() {
        return marketingImageUrl;
    }

    public void setMarketingImageUrl(String marketingImageUrl) {
        this.marketingImageUrl = marketingImageUrl;
    }

    public String getCheckVipPop() {
        return checkVipPop;
    }

    public void setCheckVipPop(String checkVipPop) {
        this.checkVipPop = checkVipPop;
    }

    public String getCheckVip() {
        return checkVip;
    }

    public void setCheckVip(String checkVip) {
        this.checkVip = checkVip;
    }

    public String getMarketingGotoUrl() {
        return marketingGotoUrl;
    }

    public void setMarketingGotoUrl(String marketingGotoUrl) {
        this.marketingGotoUrl = marketingGotoUrl;
    }

    public int getVmsgLeftNum() {
        return vmsgLeftNum;
    }

    public void setVmsgLeftNum(int vmsgLeftNum) {
        this.vmsgLeftNum = vmsgLeftNum;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getShowVipEntrance() {
        return showVipEntrance;
    }

    public void setShowVipEntrance(String showVipEntrance) {
        this.showVipEntrance = showVipEntrance;
    }

    public GiftPopBean getQuickGifts() {
        return quickGifts;
    }

    public void setQuickGifts(GiftPopBean quickGifts) {
        this.quickGifts = quickGifts;
    }

    public MsgWarnBean getMsgWarn() {
        return msgWarn;
    }

    public void setMsgWarn(MsgWarnBean msgWarn) {
        this.msgWarn = msgWarn;
    }

    public String getNewGiftNum() {
        return newGiftNum;
    }

    public void setNewGiftNum(String newGiftNum) {
        this.newGiftNum = newGiftNum;
    }

    public GiftFreeSendBean getPopGift() {
        return popGift;
    }

    public void setPopGift(GiftFreeSendBean popGift) {
        this.popGift = popGift;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<PreferenceVoBean> getPreferences() {
        return preferences;
    }

    public void setPreferences(List<PreferenceVoBean> preferences) {
        this.preferences = preferences;
    }

    public List<String> getQuickActions() {
        return quickActions;
    }

    public void setQuickActions(List<String> quickActions) {
        this.quickActions = quickActions;
    }

    public MsgLockPopBean getMsgLockPop() {
        return msgLockPop;

    }

    public void setMsgLockPop(MsgLockPopBean msgLockPop) {
        this.msgLockPop = msgLockPop;
    }

    public long getMsgLimitTime() {
        return msgLimitTime;
    }

    public void setMsgLimitTime(long msgLimitTime) {
        this.msgLimitTime = msgLimitTime;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }


    public VxAuthInfoBean getVxAuthInfo() {
        return vxAuthInfo;
    }

    public void setVxAuthInfo(VxAuthInfoBean vxAuthInfo) {
        this.vxAuthInfo = vxAuthInfo;
    }

    public String getOtherSex() {
        return otherSex;
    }

    public void setOtherSex(String otherSex) {
        this.otherSex = otherSex;
    }

    /**
     * The is- prefix pairs with setGoddessFlag to form the JavaBeans boolean property goddessFlag.
     */
    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    /**
     * Static nested, so it holds no enclosing-instance reference. Its four fields are independent,
     * and when customAlert is non-null its CustomAlertBean class must be Serializable for this
     * bean to serialize.
     */
    public static class MsgWarnBean implements Serializable {
        public CustomAlertBean customAlert;
        public String msgWarnIcon;
        public String msgWarnText;
        public String gotoUrl;

        public CustomAlertBean getCustomAlert() {
            return customAlert;
        }

        public void setCustomAlert(CustomAlertBean customAlert) {
            this.customAlert = customAlert;
        }

        public String getMsgWarnIcon() {
            return msgWarnIcon;
        }

        public void setMsgWarnIcon(String msgWarnIcon) {
            this.msgWarnIcon = msgWarnIcon;
        }

        public String getMsgWarnText() {

            return msgWarnText;
        }

        public void setMsgWarnText(String msgWarnText) {
            this.msgWarnText = msgWarnText;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }
    }


    /**
     * Eight independent String fields, authStatus included, so even the status is compared as text
     * and is null when absent. Nothing here validates or links them.
     */
    public static class VxAuthInfoBean implements Serializable {
        public String authVMessage;
        public String bannerUrl;
        public String desc;
        public String subTitle;
        public String vmessage;
        public String authStatus;
        public String title;
        public String buttonName;

        public String getAuthVMessage() {
            return authVMessage;
        }

        public void setAuthVMessage(String authVMessage) {
            this.authVMessage = authVMessage;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getVmessage() {
            return vmessage;
        }

        public void setVmessage(String vmessage) {
            this.vmessage = vmessage;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }
    }

    /**
     * Static nested element of bottomActivities. It holds two lists, activityGifts and
     * giftNotices, each stored by reference and possibly null.
     */
    public static class BottomActivitiesBean implements Serializable {


        public String explainUrl;
        public String iconUrl;
        /**
         * leftSeconds is stored as supplied and nothing here decrements it, so a value of 30 stays
         * 30 until setLeftSeconds or a direct write changes it.
         */
        public int leftSeconds;
        public String popBtnName;
        public String popImgUrl;
        public String productId;
        public String productType;
        /**
         * salePrice is a String, so any arithmetic on it needs parsing first, and a null or
         * non-numeric value makes that parse fail.
         */
        public String salePrice;
        public String successBtnName;
        public String successSubText;
        public String successText;
        /**
         * type is a bare int with no range check and reads 0 when unset.
         */
        public int type;
        public List<ActivityGiftsBean> activityGifts;
        public List<GiftNoticeBean> giftNotices;

        public String getExplainUrl() {
            return explainUrl;
        }

        public void setExplainUrl(String explainUrl) {
            this.explainUrl = explainUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getLeftSeconds() {
            return leftSeconds;
        }

        public void setLeftSeconds(int leftSeconds) {
            this.leftSeconds = leftSeconds;
        }

        public String getPopBtnName() {
            return popBtnName;
        }

        public void setPopBtnName(String popBtnName) {
            this.popBtnName = popBtnName;
        }

        public String getPopImgUrl() {
            return popImgUrl;
        }

        public void setPopImgUrl(String popImgUrl) {
            this.popImgUrl = popImgUrl;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSuccessBtnName() {
            return successBtnName;
        }

        public void setSuccessBtnName(String successBtnName) {
            this.successBtnName = successBtnName;
        }

        public String getSuccessSubText() {
            return successSubText;
        }

        public void setSuccessSubText(String successSubText) {
            this.successSubText = successSubText;
        }

        public String getSuccessText() {
            return successText;
        }

        public void setSuccessText(String successText) {
            this.successText = successText;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<ActivityGiftsBean> getActivityGifts() {
            return activityGifts;
        }

        public void setActivityGifts(List<ActivityGiftsBean> activityGifts) {
            this.activityGifts = activityGifts;
        }

        public List<GiftNoticeBean> getGiftNotices() {
            return giftNotices;
        }

        public void setGiftNotices(List<GiftNoticeBean> giftNotices) {
            this.giftNotices = giftNotices;
        }

        /**
         * Static nested inside BottomActivitiesBean, so outside code names it
         * BottomActivitiesBean.ActivityGiftsBean. It needs no outer instance to be constructed or
         * serialized.
         */
        public static class ActivityGiftsBean implements Serializable  {

            public String coinAmountText;
            public String label;
            public String name;
            public String normalUrl;
            /**
             * num and showType are ints that default to 0, while coinAmountText carries its amount
             * as text, and this class does not keep the counts and the coin text in step.
             */
            public int num;
            public int showType;

            public String getCoinAmountText() {
                return coinAmountText;
            }

            public void setCoinAmountText(String coinAmountText) {
                this.coinAmountText = coinAmountText;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNormalUrl() {
                return normalUrl;
            }

            public void setNormalUrl(String normalUrl) {
                this.normalUrl = normalUrl;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }
        }

    }
}
