/*
 * Carries a snapshot of values under one serializable object: scalar fields, string lists and
 * references to static nested beans that hold their own groups of values, one of which nests a
 * further bean. Every field is public, and each getter or setter shown reads or writes one field
 * directly, with no checks, copies or derived values, so field access and accessor calls are
 * interchangeable. Nothing keeps related fields consistent with each other, and no call order is
 * required: an instance is filled by setters or field writes and read back the same way. Because
 * the object graph relies on default Java serialization, every nested bean and every list instance
 * stored here must itself be serializable for the object to be written out.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * Uses the default serial form, so the serial version is computed from the class shape; adding,
 * removing, renaming or retyping a field changes it and can stop previously written instances from
 * being read back.
 */
public class UserInfoBean implements Serializable {

    /**
     * Reference fields such as this nested bean start as null and stay null until set, so callers
     * reading it must handle null before touching its members.
     */
    public AccelerateRecommendInfoBean accelerateRecommendInfo;
    public String accountId;
    public String activeDistrict;
    public String activeTime;
    /**
     * Primitive int fields default to 0 when never set, so an unset value cannot be told apart
     * from a real 0 without outside knowledge.
     */
    public int age;
    public int allVisitedNum;
    public String avatarGif;
    public String backgroundFailText;
    public String backgroundImage;
    public String backgroundStatus;
    public BannerBean banner;
    public String birthday;
    /**
     * Boolean fields default to false; their getters use the is prefix, which is what JavaBeans
     * introspection expects for boolean properties, so renaming one to get would change how such
     * tools see the property.
     */
    public boolean checkLike;
    public String city;
    public String constellation;
    public String distance;
    /**
     * education and educationName are separate fields with independent setters; updating one
     * leaves the other unchanged, so code that changes one must update its partner itself if both
     * are shown.
     */
    public String education;
    public String educationName;
    public int height;
    /**
     * homeCity is an int while homeCityName is text; as with the other code-and-name pairs here,
     * the class never derives one from the other.
     */
    public int homeCity;
    public String homeCityName;
    public int homeProvince;
    public String homeProvinceName;
    public String income;
    public String incomeName;
    public int integrity;
    public int leftCoin;
    public int likeNum;
    public MyCouponPageBean myCouponPage;
    public int newVisitedNum;
    public String nickName;
    public int nickNameStatus;
    public String personalSignature;
    public String personalSound;
    /**
     * The balance is held as a String, not a number; nothing here parses it, so any arithmetic or
     * comparison must parse it first and handle null or non-numeric text.
     */
    public String pocketBalance;
    public String profession;
    public String realPersonAuthStatus;
    public String realPersonAuthStatusName;
    public RedPacketVo redPacketVo;
    /**
     * sex and sexName, like realPersonAuthStatus and its Name partner above, are two independent
     * strings with no link enforced between them.
     */
    public String sex;
    public String sexName;
    public int userAuditStatus;
    public String vipDeadline;
    public String vipLabel;
    public int vipShowType;
    public boolean vipStatus;
    public String vipText;
    public VmessageAuthInfoBean vmessageAuthInfo;
    public int waitCoin;
    public int weight;
    public String zeroPocketDesc;
    /**
     * List fields are declared with the List interface, which is not Serializable itself; the
     * concrete list stored at runtime must be a serializable implementation such as ArrayList, or
     * writing this object fails with NotSerializableException.
     */
    public List<LightMedalDtoListBean> lightMedalDtoList;
    public List<String> personalLabel;
    public List<String> recommendedLabel;
    public List<String> userPhoto;
    /**
     * Declared after the other fields, yet it is serialized and accessed like any of them; source
     * position has no effect on behaviour.
     */
    public boolean showVmessage;
    public List<VisitedMsgsBean> visitedMsgs;

    public boolean isShowVmessage() {
        return showVmessage;
    }

    public void setShowVmessage(boolean showVmessage) {
        this.showVmessage = showVmessage;
    }

    /**
     * Reads a field declared further down; Java allows methods to refer to fields declared later
     * in the class body, so this compiles and returns false until set.
     */
    public boolean isRedPacketCapsule() {
        return redPacketCapsule;
    }

    public void setRedPacketCapsule(boolean redPacketCapsule) {
        this.redPacketCapsule = redPacketCapsule;
    }

    /**
     * Default false; it is independent of the nested redPacketVo object and its own flag, so
     * setting one never changes the other.
     */
    public boolean redPacketCapsule;

    public AccelerateRecommendInfoBean getAccelerateRecommendInfo() {
        return accelerateRecommendInfo;
    }

    public void setAccelerateRecommendInfo(AccelerateRecommendInfoBean accelerateRecommendInfo) {
        this.accelerateRecommendInfo = accelerateRecommendInfo;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getActiveDistrict() {
        return activeDistrict;
    }

    public void setActiveDistrict(String activeDistrict) {
        this.activeDistrict = activeDistrict;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAllVisitedNum() {
        return allVisitedNum;
    }

    public void setAllVisitedNum(int allVisitedNum) {
        this.allVisitedNum = allVisitedNum;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getBackgroundFailText() {
        return backgroundFailText;
    }

    public void setBackgroundFailText(String backgroundFailText) {
        this.backgroundFailText = backgroundFailText;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBackgroundStatus() {
        return backgroundStatus;
    }

    public void setBackgroundStatus(String backgroundStatus) {
        this.backgroundStatus = backgroundStatus;
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isCheckLike() {
        return checkLike;
    }

    public void setCheckLike(boolean checkLike) {
        this.checkLike = checkLike;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHomeCity() {
        return homeCity;
    }

    public void setHomeCity(int homeCity) {
        this.homeCity = homeCity;
    }

    public String getHomeCityName() {
        return homeCityName;
    }

    public void setHomeCityName(String homeCityName) {
        this.homeCityName = homeCityName;
    }

    public int getHomeProvince() {
        return homeProvince;
    }

    public void setHomeProvince(int homeProvince) {
        this.homeProvince = homeProvince;
    }

    public String getHomeProvinceName() {
        return homeProvinceName;
    }

    public void setHomeProvinceName(String homeProvinceName) {
        this.homeProvinceName = homeProvinceName;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public int getIntegrity() {
        return integrity;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public int getLeftCoin() {
        return leftCoin;
    }

    public void setLeftCoin(int leftCoin) {
        this.leftCoin = leftCoin;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public MyCouponPageBean getMyCouponPage() {
        return myCouponPage;
    }

    public void setMyCouponPage(MyCouponPageBean myCouponPage) {
        this.myCouponPage = myCouponPage;
    }

    public int getNewVisitedNum() {
        return newVisitedNum;
    }

    public void setNewVisitedNum(int newVisitedNum) {
        this.newVisitedNum = newVisitedNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getNickNameStatus() {
        return nickNameStatus;
    }

    public void setNickNameStatus(int nickNameStatus) {
        this.nickNameStatus = nickNameStatus;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getPersonalSound() {
        return personalSound;
    }

    public void setPersonalSound(String personalSound) {
        this.personalSound = personalSound;
    }

    public String getPocketBalance() {
        return pocketBalance;
    }

    public void setPocketBalance(String pocketBalance) {
        this.pocketBalance = pocketBalance;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String getRealPersonAuthStatusName() {
        return realPersonAuthStatusName;
    }

    public void setRealPersonAuthStatusName(String realPersonAuthStatusName) {
        this.realPersonAuthStatusName = realPersonAuthStatusName;
    }

    public RedPacketVo getRedPacketVo() {
        return redPacketVo;
    }

    public void setRedPacketVo(RedPacketVo redPacketVo) {
        this.redPacketVo = redPacketVo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public int getUserAuditStatus() {
        return userAuditStatus;
    }

    public void setUserAuditStatus(int userAuditStatus) {
        this.userAuditStatus = userAuditStatus;
    }

    public String getVipDeadline() {
        return vipDeadline;
    }

    public void setVipDeadline(String vipDeadline) {
        this.vipDeadline = vipDeadline;
    }

    public String getVipLabel() {
        return vipLabel;
    }

    public void setVipLabel(String vipLabel) {
        this.vipLabel = vipLabel;
    }

    public int getVipShowType() {
        return vipShowType;
    }

    public void setVipShowType(int vipShowType) {
        this.vipShowType = vipShowType;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getVipText() {
        return vipText;
    }

    public void setVipText(String vipText) {
        this.vipText = vipText;
    }

    public VmessageAuthInfoBean getVmessageAuthInfo() {
        return vmessageAuthInfo;
    }

    public void setVmessageAuthInfo(VmessageAuthInfoBean vmessageAuthInfo) {
        this.vmessageAuthInfo = vmessageAuthInfo;
    }

    public int getWaitCoin() {
        return waitCoin;
    }

    public void setWaitCoin(int waitCoin) {
        this.waitCoin = waitCoin;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getZeroPocketDesc() {
        return zeroPocketDesc;
    }

    public void setZeroPocketDesc(String zeroPocketDesc) {
        this.zeroPocketDesc = zeroPocketDesc;
    }

    /**
     * Returns the stored list reference itself, and the matching setter keeps the caller's list as
     * given, so changes made through either reference are visible in this bean and vice versa;
     * copy the list first if that sharing is unwanted.
     */
    public List<LightMedalDtoListBean> getLightMedalDtoList() {
        return lightMedalDtoList;
    }

    public void setLightMedalDtoList(List<LightMedalDtoListBean> lightMedalDtoList) {
        this.lightMedalDtoList = lightMedalDtoList;
    }

    public List<String> getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(List<String> personalLabel) {
        this.personalLabel = personalLabel;
    }

    public List<String> getRecommendedLabel() {
        return recommendedLabel;
    }

    public void setRecommendedLabel(List<String> recommendedLabel) {
        this.recommendedLabel = recommendedLabel;
    }

    public List<String> getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(List<String> userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Like the other list getters, may return null when nothing was set, so callers iterating it
     * need a null check.
     */
    public List<VisitedMsgsBean> getVisitedMsgs() {
        return visitedMsgs;
    }

    public void setVisitedMsgs(List<VisitedMsgsBean> visitedMsgs) {
        this.visitedMsgs = visitedMsgs;
    }

    /**
     * Static nested class, so instances hold no reference to an enclosing UserInfoBean; each can
     * be created, passed around and serialized on its own.
     */
    public static class AccelerateRecommendInfoBean implements Serializable {

        public String buttonText;
        public String desc;
        public String linkUrl;
        /**
         * progress is kept as text, so any numeric use needs parsing by the caller.
         */
        public String progress;

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }
    }

    /**
     * Holds two string fields only; a UserInfoBean whose banner is null simply has no banner
     * values.
     */
    public static class BannerBean implements Serializable {

        public String gotoUrl;
        public String imgUrl;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Groups a list of coupon beans with a text field; coupons may be null or empty, and the same
     * serializable-list rule as the outer lists applies.
     */
    public static class MyCouponPageBean implements Serializable {

        public List<CouponsBean> coupons;
        public String text;

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Nested two levels deep, so outside code names it as
         * UserInfoBean.MyCouponPageBean.CouponsBean; being static, it does not need a
         * MyCouponPageBean instance to exist.
         */
        public static class CouponsBean implements Serializable {
            /**
             * amount is a String, so totals or comparisons across coupons must parse each value
             * and handle null.
             */
            public String amount;
            public String couponId;
            public String expText;
            public String tag;
            public String text;
            /**
             * type is an int defaulting to 0, while the same field name in LightMedalDtoListBean
             * is a String, so values cannot be compared across the two classes directly.
             */
            public int type;
            public boolean checkStrong;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getExpText() {
                return expText;
            }

            public void setExpText(String expText) {
                this.expText = expText;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isCheckStrong() {
                return checkStrong;
            }

            public void setCheckStrong(boolean checkStrong) {
                this.checkStrong = checkStrong;
            }
        }
    }

    /**
     * Holds a boolean flag and a text field; the flag defaults to false even when the object
     * exists, so a non-null RedPacketVo does not by itself mean the flag is set.
     */
    public static class RedPacketVo implements Serializable {

        public boolean redPacketFlag;
        public String text;

        public boolean isRedPacketFlag() {
            return redPacketFlag;
        }

        public void setRedPacketFlag(boolean redPacketFlag) {
            this.redPacketFlag = redPacketFlag;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Every field here is a String, including authStatus, so status checks compare text and must
     * handle null.
     */
    public static class VmessageAuthInfoBean implements Serializable {

        public String authStatus;
        public String authVMessage;
        public String buttonName;
        public String desc;
        public String subTitle;
        public String title;
        public String vmessage;

        public String getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public String getAuthVMessage() {
            return authVMessage;
        }

        public void setAuthVMessage(String authVMessage) {
            this.authVMessage = authVMessage;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVmessage() {
            return vmessage;
        }

        public void setVmessage(String vmessage) {
            this.vmessage = vmessage;
        }
    }

    /**
     * Element type of lightMedalDtoList; each element is serialized with the list, so it
     * implements Serializable too.
     */
    public static class LightMedalDtoListBean implements Serializable {

        public String checkedImgUrl;
        /**
         * id defaults to 0 when unset, so 0 cannot by itself mark a missing medal.
         */
        public int id;
        public String imgUrl;
        public String medalDesc;
        public String medalName;
        public String medalStatus;
        public String type;
        public String userImgUrl;
        /**
         * Declared last, though its accessors come first; order of declaration has no effect on
         * access or serialization.
         */
        public boolean checkHot;

        public boolean isCheckHot() {
            return checkHot;
        }

        public void setCheckHot(boolean checkHot) {
            this.checkHot = checkHot;
        }

        public String getCheckedImgUrl() {
            return checkedImgUrl;
        }

        public void setCheckedImgUrl(String checkedImgUrl) {
            this.checkedImgUrl = checkedImgUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getMedalDesc() {
            return medalDesc;
        }

        public void setMedalDesc(String medalDesc) {
            this.medalDesc = medalDesc;
        }

        public String getMedalName() {
            return medalName;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public String getMedalStatus() {
            return medalStatus;
        }

        public void setMedalStatus(String medalStatus) {
            this.medalStatus = medalStatus;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }
    }

    /**
     * Its avatarGif field is separate from the outer class's avatarGif; setting either never
     * changes the other.
     */
    public static class VisitedMsgsBean implements Serializable {

        public String avatarGif;
        public String text;

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
