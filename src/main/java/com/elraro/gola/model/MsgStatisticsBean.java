/*
 * Carries one payload as a Serializable data holder: visit and like counts, display texts, URLs,
 * limit times, flags, and the four static nested beans VisitedMsgsBean, LikedListBean,
 * SpecialTopicBean and QuickMatchBean. No method computes anything: each getter returns its field
 * and each setter overwrites it. Every field is also public, so direct access and the accessors
 * share the same state and need no call order. Fields never set keep Java defaults of 0, false or
 * null. Serializing an instance also writes every non-null reference field, so the nested beans go
 * with it.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/*
    聊天界面 参观记录
    喜欢列表
*/
public class MsgStatisticsBean implements Serializable {
    /**
     * actionType, activityType and topActionType are independent ints that nothing here keeps
     * consistent. Each reads 0 when never supplied, so a missing value looks the same as an
     * explicit 0.
     */
    public int actionType;
    public int activityType;
    /**
     * Stores the list reference as given, which may be null. Neither this field nor setLikedList
     * copies it, so edits to the caller's list show up here, and readers must check for null
     * before iterating.
     */
    public List<LikedListBean> likedList;
    /**
     * allVisitCount and allVisitedCount are stored apart from visitedMsgs and likedList. Nothing
     * ties a count to a list size, so a count of 5 can sit beside an empty or null list.
     */
    public int allVisitCount;
    public int allVisitedCount;
    /*
        认证信息
     */
    public UserVideoVerifyBean authInfo;
    /**
     * Kept independently of showBombMsgBall: setting one never clears or changes the other, so a
     * false flag can coexist with non-null content.
     */
    public String bombMsgContent;
    /*
    聊天连接支付金币
    */
    public int chatNeedCoins;
    public int chatType;

    public String gotoUrl;
    public String imgUrl;
    public int invisible;
    /**
     * msgLimitTime and msgLimitTimeForMajia are long, unlike the int counters, so values above
     * 2,147,483,647 fit without wrapping. Both default to 0.
     */
    public long msgLimitTime;

    public long msgLimitTimeForMajia;
    /**
     * onlineUsers and superExposures are plain string lists held by reference. Null means absent,
     * and the bean never turns null into an empty list or back.
     */
    public List<String> onlineUsers;
    /**
     * quickMatch and specialTopic hold nested beans, and either may be null when the whole block
     * is missing. Check quickMatch itself before reading quickMatch.btnName or its other fields.
     */
    public QuickMatchBean quickMatch;
    public SpecialTopicBean specialTopic;
    public List<String> superExposures;
    /*
    超级推荐按钮内容
    */
    public String superRecText;
    /*
    顶部通知icon路径
    */
    public String systemNoticeIconUrl;
    public int topActionType;
    /*
    展示文案
    * 未开通
    */
    public String visitedFalseText;
    public List<VisitedMsgsBean> visitedMsgs;
    /*
    免费试看
    */
    public int visitedTrialLeftTimes;
    /**
     * Sits beside visitedFalseText; the bean holds both strings and chooses neither, so whatever
     * reads the bean decides which one is shown.
     */
    public String visitedTrueText;

    public int getActionType() {
        return actionType;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getAllVisitCount() {
        return allVisitCount;
    }

    public int getAllVisitedCount() {
        return allVisitedCount;
    }

    public UserVideoVerifyBean getAuthInfo() {
        return authInfo;
    }

    public String getBombMsgContent() {
        return bombMsgContent;
    }

    public int getChatNeedCoins() {
        return chatNeedCoins;
    }

    public int getChatType() {
        return chatType;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getInvisible() {
        return invisible;
    }

    public List<LikedListBean> getLikedList() {
        return likedList;
    }

    public long getMsgLimitTime() {
        return msgLimitTime;
    }

    public long getMsgLimitTimeForMajia() {
        return msgLimitTimeForMajia;
    }

    public List<String> getOnlineUsers() {
        return onlineUsers;
    }

    public QuickMatchBean getQuickMatch() {
        return quickMatch;
    }

    public SpecialTopicBean getSpecialTopic() {
        return specialTopic;
    }

    public List<String> getSuperExposures() {
        return superExposures;
    }

    public String getSuperRecText() {
        return superRecText;
    }

    public String getSystemNoticeIconUrl() {
        return systemNoticeIconUrl;
    }

    public int getTopActionType() {
        return topActionType;
    }

    public String getVisitedFalseText() {
        return visitedFalseText;
    }

    public List<VisitedMsgsBean> getVisitedMsgs() {
        return visitedMsgs;
    }

    public int getVisitedTrialLeftTimes() {
        return visitedTrialLeftTimes;
    }

    public String getVisitedTrueText() {
        return visitedTrueText;
    }

    /**
     * The is- prefix together with setShowBombMsgBall forms the JavaBeans boolean property
     * showBombMsgBall, and isShowSuperRecBall does the same for showSuperRecBall. Renaming either
     * side breaks introspection-based access to that property.
     */
    public boolean isShowBombMsgBall() {
        return showBombMsgBall;
    }

    public boolean isShowSuperRecBall() {
        return showSuperRecBall;
    }

    /**
     * Setters assign straight through with no validation, so negative or out-of-range ints are
     * stored as given. A direct write to the public field has exactly the same effect.
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAllVisitCount(int allVisitCount) {
        this.allVisitCount = allVisitCount;
    }

    public void setAllVisitedCount(int allVisitedCount) {
        this.allVisitedCount = allVisitedCount;
    }

    public void setAuthInfo(UserVideoVerifyBean authInfo) {
        this.authInfo = authInfo;
    }

    public void setBombMsgContent(String bombMsgContent) {
        this.bombMsgContent = bombMsgContent;
    }

    public void setChatNeedCoins(int chatNeedCoins) {
        this.chatNeedCoins = chatNeedCoins;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    /**
     * Assigns the reference, so afterwards the bean and the caller share one list object. Passing
     * null clears it.
     */
    public void setLikedList(List<LikedListBean> likedList) {
        this.likedList = likedList;
    }

    public void setMsgLimitTime(long msgLimitTime) {
        this.msgLimitTime = msgLimitTime;
    }

    public void setMsgLimitTimeForMajia(long msgLimitTimeForMajia) {
        this.msgLimitTimeForMajia = msgLimitTimeForMajia;
    }

    public void setOnlineUsers(List<String> onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

    public void setQuickMatch(QuickMatchBean quickMatch) {
        this.quickMatch = quickMatch;
    }

    public void setShowBombMsgBall(boolean showBombMsgBall) {
        this.showBombMsgBall = showBombMsgBall;
    }

    public void setShowSuperRecBall(boolean showSuperRecBall) {
        this.showSuperRecBall = showSuperRecBall;
    }

    public void setSpecialTopic(SpecialTopicBean specialTopic) {
        this.specialTopic = specialTopic;
    }

    public void setSuperExposures(List<String> superExposures) {
        this.superExposures = superExposures;
    }

    public void setSuperRecText(String superRecText) {
        this.superRecText = superRecText;
    }

    public void setSystemNoticeIconUrl(String systemNoticeIconUrl) {
        this.systemNoticeIconUrl = systemNoticeIconUrl;
    }

    public void setTopActionType(int topActionType) {
        this.topActionType = topActionType;
    }

    public void setVisitedFalseText(String visitedFalseText) {
        this.visitedFalseText = visitedFalseText;
    }

    public void setVisitedMsgs(List<VisitedMsgsBean> visitedMsgs) {
        this.visitedMsgs = visitedMsgs;
    }

    public void setVisitedTrialLeftTimes(int visitedTrialLeftTimes) {
        this.visitedTrialLeftTimes = visitedTrialLeftTimes;
    }

    public void setVisitedTrueText(String visitedTrueText) {
        this.visitedTrueText = visitedTrueText;
    }

    /**
     * Backing field for isShowBombMsgBall and setShowBombMsgBall. Java allows the declaration to
     * follow the methods that use it, and an unset value reads false.
     */
    public boolean showBombMsgBall;


    public boolean showSuperRecBall;
    /**
     * Being static nested, it holds no reference to an enclosing MsgStatisticsBean and can be
     * built or serialized on its own. Each element of visitedMsgs is one of these.
     */
    public static class VisitedMsgsBean implements Serializable {

        public String avatarGif;
        public String text;

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getText() {
            return text;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * One entry of likedList. It is static nested and Serializable, so the list serializes with
     * its parent, and each field defaults to null or 0.
     */
    public static class LikedListBean implements Serializable {

        public String accountId;
        public String distance;
        public String nickName;
        public String personalSignature;
        /**
         * age is an int here, whereas MsgUserTopBean stores age as a String, so code moving a
         * value between the two must convert it.
         */
        public int age;
        public String avatarGif;
        /**
         * activeTime is kept as raw text and nothing here parses it, so its format is whatever was
         * supplied.
         */
        public String activeTime;
        public int likedTimeMilis;

        public String getActiveTime() {
            return activeTime;
        }

        public void setActiveTime(String activeTime) {
            this.activeTime = activeTime;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getDistance() {
            return distance;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPersonalSignature() {
            return personalSignature;
        }

        public int getAge() {
            return age;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public int getLikedTimeMilis() {
            return likedTimeMilis;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPersonalSignature(String personalSignature) {
            this.personalSignature = personalSignature;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public void setLikedTimeMilis(int likedTimeMilis) {
            this.likedTimeMilis = likedTimeMilis;
        }
    }

    /**
     * The bean held in specialTopic keeps both a single imgUrl and an imgList without reconciling
     * them, so either can be set without the other.
     */
    public static class SpecialTopicBean implements Serializable {

        public String accountId;
        public String content;
        public String createTime;
        public String imgUrl;
        public String medalName;
        public String position;
        /**
         * topicId is an int while topicType is a String, and neither is checked against the other.
         */
        public int topicId;
        public String topicType;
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

    /**
     * Four independent display strings held in quickMatch, any of which may be null when not
     * supplied.
     */
    public static class QuickMatchBean implements Serializable {

        public String btnName;
        public String imgUrl;
        public String text;
        public String toastMsg;

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getToastMsg() {
            return toastMsg;
        }

        public void setToastMsg(String toastMsg) {
            this.toastMsg = toastMsg;
        }
    }
}
