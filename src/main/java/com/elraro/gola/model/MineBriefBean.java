/*
 * Holds one snapshot of a user's profile summary as plain public fields. Each field has a getter
 * and setter that read or write it directly, with no checks, conversion or copying. Nested static
 * classes carry grouped sub-records: invite figures, a privilege entry, a warning bar, visit
 * messages and VIP right entries. The top-level fields reference them. No method depends on
 * another or on call order, and nothing is computed; an unset int reads as 0, a boolean as false
 * and any reference as null. Every type here implements Serializable, so the whole graph can be
 * serialized together.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes it, and earlier serialized forms can no longer be
 * read into the new class.
 */
public class MineBriefBean implements Serializable {

    /**
     * Fields are public, so callers can bypass the accessors entirely; any rule added to a setter
     * would not cover direct field writes.
     */
    public String accountId;
    public String avatarGif;
    /**
     * leftCoin, vipStatusNew, age, weight, integrity and height are primitive ints, so a missing
     * value cannot be told apart from an explicit 0, and no range is enforced.
     */
    public int leftCoin;
    public int vipStatusNew;
    public String nickName;
    public String incomeName;
    public int age;
    public int weight;
    public int integrity;
    public int height;
    /**
     * sex, profession and realPersonStatus are kept as raw strings; nothing here maps them to
     * fixed values, so comparing them is left to whoever reads the bean.
     */
    public String sex;
    public String profession;
    public String realPersonStatus;
    /**
     * Nested records are held by reference and are null when never set, so callers must null-check
     * before reaching into them.
     */
    public MyInviteInfoBean myInviteInfo;
    public int newVisitedNum;
    public int allVisitedNum;
    public String constellation;
    public String shareGotoUrl;
    public PrivilegeInfoBean privilegeInfo;
    public WarnDtoBean warnDto;
    /**
     * These boolean flags default to false when never set, which hides whether the source sent
     * false or sent nothing.
     */
    public boolean showShare;
    public String goddessStatus;
    public boolean hasCoupon;
    public boolean showShareCode;
    public boolean showMineRedBrage;
    public String showShareText;
    /**
     * List fields are stored as given, and a null list and an empty list are distinct states. For
     * serialization, the runtime List implementation must itself be serializable.
     */
    public List<VisitedMsgsBean> visitedMsgs;
    public VmsgInfoBean vmsgInfo;
    public List<String> mineShortCutList;
    public List<VipRightListBean> vipRightList;

    /**
     * Getters do no defaulting; a null field comes back as null.
     */
    public String getAccountId() {
        return accountId;
    }

    public int getAge() {
        return age;
    }

    public int getAllVisitedNum() {
        return allVisitedNum;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getGoddessStatus() {
        return goddessStatus;
    }

    public int getHeight() {
        return height;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public int getIntegrity() {
        return integrity;
    }

    public int getLeftCoin() {
        return leftCoin;
    }

    /**
     * Returns the stored list instance, not a copy, so adding to or clearing it changes this
     * bean's state.
     */
    public List<String> getMineShortCutList() {
        return mineShortCutList;
    }

    public MyInviteInfoBean getMyInviteInfo() {
        return myInviteInfo;
    }

    public int getNewVisitedNum() {
        return newVisitedNum;
    }

    public String getNickName() {
        return nickName;
    }

    public PrivilegeInfoBean getPrivilegeInfo() {
        return privilegeInfo;
    }

    public String getProfession() {
        return profession;
    }

    public String getRealPersonStatus() {
        return realPersonStatus;
    }

    public String getSex() {
        return sex;
    }

    public String getShareGotoUrl() {
        return shareGotoUrl;
    }

    public String getShowShareText() {
        return showShareText;
    }

    /**
     * Reads vipLevel, which is declared after the nested classes at the end of the body. Java lets
     * a method use a field declared later, so that position has no effect.
     */
    public String getVipLevel() {
        return vipLevel;
    }

    public List<VipRightListBean> getVipRightList() {
        return vipRightList;
    }

    public int getVipStatusNew() {
        return vipStatusNew;
    }

    public List<VisitedMsgsBean> getVisitedMsgs() {
        return visitedMsgs;
    }

    public VmsgInfoBean getVmsgInfo() {
        return vmsgInfo;
    }

    public WarnDtoBean getWarnDto() {
        return warnDto;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Uses the is prefix because the property is boolean, so bean-style introspection sees the
     * property as hasCoupon.
     */
    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public boolean isShowMineRedBrage() {
        return showMineRedBrage;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public boolean isShowShareCode() {
        return showShareCode;
    }

    /**
     * Setters assign without validation, so null or out-of-range values are stored exactly as
     * given.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAllVisitedNum(int allVisitedNum) {
        this.allVisitedNum = allVisitedNum;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setGoddessStatus(String goddessStatus) {
        this.goddessStatus = goddessStatus;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public void setLeftCoin(int leftCoin) {
        this.leftCoin = leftCoin;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible through this bean.
     */
    public void setMineShortCutList(List<String> mineShortCutList) {
        this.mineShortCutList = mineShortCutList;
    }

    public void setMyInviteInfo(MyInviteInfoBean myInviteInfo) {
        this.myInviteInfo = myInviteInfo;
    }

    public void setNewVisitedNum(int newVisitedNum) {
        this.newVisitedNum = newVisitedNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrivilegeInfo(PrivilegeInfoBean privilegeInfo) {
        this.privilegeInfo = privilegeInfo;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRealPersonStatus(String realPersonStatus) {
        this.realPersonStatus = realPersonStatus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShareGotoUrl(String shareGotoUrl) {
        this.shareGotoUrl = shareGotoUrl;
    }

    public void setShowMineRedBrage(boolean showMineRedBrage) {
        this.showMineRedBrage = showMineRedBrage;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public void setShowShareCode(boolean showShareCode) {
        this.showShareCode = showShareCode;
    }

    public void setShowShareText(String showShareText) {
        this.showShareText = showShareText;
    }

    /**
     * Writes the vipLevel field declared at the end of the class; it is a String, unlike the int
     * vipStatusNew.
     */
    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipRightList(List<VipRightListBean> vipRightList) {
        this.vipRightList = vipRightList;
    }

    public void setVipStatusNew(int vipStatusNew) {
        this.vipStatusNew = vipStatusNew;
    }

    public void setVisitedMsgs(List<VisitedMsgsBean> visitedMsgs) {
        this.visitedMsgs = visitedMsgs;
    }

    public void setVmsgInfo(VmsgInfoBean vmsgInfo) {
        this.vmsgInfo = vmsgInfo;
    }

    public void setWarnDto(WarnDtoBean warnDto) {
        this.warnDto = warnDto;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Holds the invite figures as strings, including the counts and the reward. Any arithmetic
     * needs parsing by the caller, and standard integer parsing throws on null or non-numeric
     * text.
     */
    public static class MyInviteInfoBean implements Serializable {

        public String inviteNum;
        public String rank;
        public String totalInviteNum;
        public String totalReward;

        public String getInviteNum() {
            return inviteNum;
        }

        public String getRank() {
            return rank;
        }

        public String getTotalInviteNum() {
            return totalInviteNum;
        }

        public String getTotalReward() {
            return totalReward;
        }

        public void setInviteNum(String inviteNum) {
            this.inviteNum = inviteNum;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setTotalInviteNum(String totalInviteNum) {
            this.totalInviteNum = totalInviteNum;
        }

        public void setTotalReward(String totalReward) {
            this.totalReward = totalReward;
        }
    }

    /**
     * Two text values, a link target and a button label, reached through privilegeInfo; each may
     * be null independently of the others.
     */
    public static class PrivilegeInfoBean implements Serializable {

        public String textRight;
        public String textLeft;
        public String gotoUrl;
        public String btnName;

        public String getBtnName() {
            return btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getTextLeft() {
            return textLeft;
        }

        public String getTextRight() {
            return textRight;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setTextLeft(String textLeft) {
            this.textLeft = textLeft;
        }

        public void setTextRight(String textRight) {
            this.textRight = textRight;
        }
    }

    /**
     * Holds two independent text values and one flag, reached through vmsgInfo; checkStrong stays
     * false unless a setter or direct write changes it.
     */
    public static class VmsgInfoBean implements Serializable {

        public String vmessage;
        public boolean checkStrong;
        public String emptyDesc;

        public String getEmptyDesc() {
            return emptyDesc;
        }

        public String getVmessage() {
            return vmessage;
        }

        public boolean isCheckStrong() {
            return checkStrong;
        }

        public void setCheckStrong(boolean checkStrong) {
            this.checkStrong = checkStrong;
        }

        public void setEmptyDesc(String emptyDesc) {
            this.emptyDesc = emptyDesc;
        }

        public void setVmessage(String vmessage) {
            this.vmessage = vmessage;
        }
    }

    /**
     * Has the same eight String fields as MovingBannerBean.DtoBean, yet is a separate type. An
     * instance of one cannot be assigned to the other, so data must be copied field by field.
     */
    public static class WarnDtoBean implements Serializable {

        public String msg;
        public String leftIcon;
        public String gotoUrl;
        public String btnName;
        /**
         * Color values are kept as plain strings with no format check, so whatever text is set
         * reaches the consumer unchanged.
         */
        public String backGroundColor;
        public String anoColor;
        public String normalColor;
        public String btnColor;

        public String getAnoColor() {
            return anoColor;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getLeftIcon() {
            return leftIcon;
        }

        public String getMsg() {
            return msg;
        }

        public String getNormalColor() {
            return normalColor;
        }

        public void setAnoColor(String anoColor) {
            this.anoColor = anoColor;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public void setBtnColor(String btnColor) {
            this.btnColor = btnColor;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setLeftIcon(String leftIcon) {
            this.leftIcon = leftIcon;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }
    }

    /**
     * One entry of visitedMsgs; list order is whatever the source supplied, since nothing here
     * sorts it.
     */
    public static class VisitedMsgsBean implements Serializable {

        public String avatarGif;
        public String text;
        public String btnName;

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getText() {
            return text;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One entry of vipRightList; picSign is stored as an uninterpreted string alongside the two
     * texts and link.
     */
    public static class VipRightListBean implements Serializable {
        public String picSign;
        public String bottomText;
        public String topText;
        public String gotoUrl;

        public String getBottomText() {
            return bottomText;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getPicSign() {
            return picSign;
        }

        public String getTopText() {
            return topText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setPicSign(String picSign) {
            this.picSign = picSign;
        }

        public void setTopText(String topText) {
            this.topText = topText;
        }
    }


    /**
     * Declared after the nested classes but still an ordinary instance field of the outer class.
     * It is read by getVipLevel, written by setVipLevel, and takes part in serialization like the
     * others.
     */
    public String vipLevel;

}
