/*
 * Carries the content of one guide message: texts, the shown user's profile details, two accounts'
 * avatars, button and close settings, and a list of users. Every field is public with a matching
 * getter and setter, and there is no logic beyond storing and returning values.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class GuideMsgBean implements Serializable {
    public String title;
    public String subTitle;
    public String avatarGif;
    public String content;
    /**
     * Like most profile values here it is a string, so checks are text comparisons by the caller.
     */
    public String vipStatus;
    /**
     * Null when absent; the list reference is stored and returned without copying.
     */
    public List<String> medals;// 徽章的图标
    public String distance;
    public String sex;
    /**
     * A string here, while GuideUserBean keeps age as an int.
     */
    public String age;
    public String nickName;
    public String accountId;
    /**
     * A primitive, so it reads false when never set.
     */
    public boolean goddessFlag;
    public String reason;
    /**
     * An int, so it reads 0 when never set; callers cannot tell "absent" from an explicit 0.
     */
    public int actionType;// 点击之后跳转的类型
    public String btnName;
    public String toastMsg;
    public List<String> recReasons;//推荐理由
    public String wexinStatus;// 语音视频状态
    public String closeFrom;// 关闭按钮的点击埋点事件
    public String activeTime;   //活跃时间

    /**
     * Placed away from its getter, which appears further down; the order of members has no effect.
     */
    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * Reads a field declared just below these accessors.
     */
    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String subContent;

    /**
     * Together with myAvatarGif and the other-avatar fields below, this lets one message carry two
     * accounts' avatars.
     */
    public String getMyAvatarGif() {
        return myAvatarGif;
    }

    public void setMyAvatarGif(String myAvatarGif) {
        this.myAvatarGif = myAvatarGif;
    }

    public String myAvatarGif;

    public String getCloseFrom() {
        return closeFrom;
    }

    public void setCloseFrom(String closeFrom) {
        this.closeFrom = closeFrom;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<GuideUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<GuideUserBean> users) {
        this.users = users;
    }

    /**
     * Each element is a GuideUserBean with its own id, avatar, name, age, distance and status.
     */
    public List<GuideUserBean> users;

    public String getBtnFrom() {
        return btnFrom;
    }

    public void setBtnFrom(String btnFrom) {
        this.btnFrom = btnFrom;
    }

    public String btnFrom;// 按钮的点击埋点事件

    public String getOtherAvatarGif() {
        return otherAvatarGif;
    }

    public void setOtherAvatarGif(String otherAvatarGif) {
        this.otherAvatarGif = otherAvatarGif;
    }

    public String getOtherAccountId() {
        return otherAccountId;
    }

    public void setOtherAccountId(String otherAccountId) {
        this.otherAccountId = otherAccountId;
    }

    /**
     * Paired with otherAccountId, apart from the main accountId and avatarGif fields.
     */
    public String otherAvatarGif;
    public String otherAccountId;

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public String realPersonAuthStatus; //真人认证状态


    /**
     * A string like vipStatus; neither is checked against a set of values here.
     */
    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String vipLevel;

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public int getActionType() {
        return actionType;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The is prefix follows bean naming for a boolean property named goddessFlag.
     */
    public boolean isGoddessFlag() {
        return goddessFlag;
    }

    public void setGoddessFlag(boolean goddessFlag) {
        this.goddessFlag = goddessFlag;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<String> getMedals() {
        return medals;
    }

    public void setMedals(List<String> medals) {
        this.medals = medals;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getRecReasons() {
        return recReasons;
    }

    public void setRecReasons(List<String> recReasons) {
        this.recReasons = recReasons;
    }
}
