/*
 * Holds one user's session and display state: identity and session strings, several String and
 * boolean flags, and nested config objects of types FlashConfigBean, LayerBean and
 * VideoDisplayConfigBean, plus an inner RedPacketClubmember with three more flags. Every accessor
 * just reads or writes a public field, so callers may also bypass them. The class is Serializable
 * with no declared serialVersionUID, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value and makes previously serialized instances
 * unreadable.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class User implements Serializable {
    public String accountId;
    public String avatarGif;
    /**
     * Some flags are Strings (checkClubMember, checkVip, checkVisited, nearByFocus, showLayer,
     * showNearBy) while others are boolean; this class neither checks nor interprets the string
     * contents.
     */
    public String checkClubMember;
    public String checkVip;
    public boolean checkVipPop;
    public String checkVisited;
    public FlashConfigBean config;
    public boolean finished;
    public LayerBean layer;
    public String nearByFocus;
    public String nickName;
    public RedPacketClubmember redPacketClubmember;
    public String sessionId;
    public String sex;
    public String showLayer;
    public boolean showMineRedBrage;
    public String showNearBy;
    public String videoAuthStatus;
    public VideoDisplayConfigBean videoChat;

    /**
     * This is a non-static inner class, so every instance is tied to an enclosing User and must be
     * created as someUser.new RedPacketClubmember(). Default serialization of one also writes out
     * that enclosing User.
     */
    public class RedPacketClubmember implements Serializable {
        public boolean redpacketCheckClubmember;
        public boolean redpacketClubmember;
        public boolean redpacketPopClubmember;

        /**
         * Takes no declared arguments but still needs an enclosing User instance to be called; all
         * three flags start false.
         */
        public RedPacketClubmember() {
        }

        public boolean isRedpacketCheckClubmember() {
            return redpacketCheckClubmember;
        }

        public boolean isRedpacketClubmember() {
            return redpacketClubmember;
        }

        public boolean isRedpacketPopClubmember() {
            return redpacketPopClubmember;
        }

        public void setRedpacketCheckClubmember(boolean redpacketCheckClubmember) {
            this.redpacketCheckClubmember = redpacketCheckClubmember;
        }

        public void setRedpacketClubmember(boolean redpacketClubmember) {
            this.redpacketClubmember = redpacketClubmember;
        }

        public void setRedpacketPopClubmember(boolean redpacketPopClubmember) {
            this.redpacketPopClubmember = redpacketPopClubmember;
        }
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getAvatarGif() {
        return this.avatarGif;
    }

    public String getCheckClubMember() {
        return this.checkClubMember;
    }

    public String getCheckVip() {
        return this.checkVip;
    }

    public String getCheckVisited() {
        return this.checkVisited;
    }

    public FlashConfigBean getConfig() {
        return this.config;
    }

    public LayerBean getLayer() {
        return this.layer;
    }

    public String getNearByFocus() {
        return this.nearByFocus;
    }

    public String getNickName() {
        return this.nickName;
    }

    /**
     * Returns null until setRedPacketClubmember is called, because nothing here creates one.
     */
    public RedPacketClubmember getRedPacketClubmember() {
        return this.redPacketClubmember;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSex() {
        return this.sex;
    }

    public String getShowLayer() {
        return this.showLayer;
    }

    public String getShowNearBy() {
        return this.showNearBy;
    }

    public String getVideoAuthStatus() {
        return this.videoAuthStatus;
    }

    public VideoDisplayConfigBean getVideoChat() {
        return this.videoChat;
    }

    /**
     * The three primitive booleans use is-prefixed getters and default to false, while the String
     * flags default to null.
     */
    public boolean isCheckVipPop() {
        return this.checkVipPop;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isShowMineRedBrage() {
        return this.showMineRedBrage;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setCheckClubMember(String checkClubMember) {
        this.checkClubMember = checkClubMember;
    }

    public void setCheckVip(String checkVip) {
        this.checkVip = checkVip;
    }

    public void setCheckVipPop(boolean checkVipPop) {
        this.checkVipPop = checkVipPop;
    }

    public void setCheckVisited(String checkVisited) {
        this.checkVisited = checkVisited;
    }

    public void setConfig(FlashConfigBean flashConfigBean) {
        this.config = flashConfigBean;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setLayer(LayerBean layerBean) {
        this.layer = layerBean;
    }

    public void setNearByFocus(String nearByFocus) {
        this.nearByFocus = nearByFocus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Accepts an instance whose enclosing User may differ from this one, and the field keeps
     * whatever is passed.
     */
    public void setRedPacketClubmember(RedPacketClubmember redPacketClubmember) {
        this.redPacketClubmember = redPacketClubmember;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowLayer(String showLayer) {
        this.showLayer = showLayer;
    }

    public void setShowMineRedBrage(boolean showMineRedBrage) {
        this.showMineRedBrage = showMineRedBrage;
    }

    public void setShowNearBy(String showNearBy) {
        this.showNearBy = showNearBy;
    }

    public void setVideoAuthStatus(String videoAuthStatus) {
        this.videoAuthStatus = videoAuthStatus;
    }

    /**
     * Stores the given config object itself, so later changes made to it through another reference
     * show up via getVideoChat.
     */
    public void setVideoChat(VideoDisplayConfigBean videoDisplayConfigBean) {
        this.videoChat = videoDisplayConfigBean;
    }
}
