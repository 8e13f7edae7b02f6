/*
 * Holds one message's values, ints, strings and a list of nested CardsBean entries, all as public
 * fields with getter and setter pairs and no other logic. The top level repeats the three
 * CardsBean fields, otherAccountId, reason and avatarGif, so one entry's data can sit directly on
 * the message as well as inside cards; nothing here keeps the two in step.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class VisitedMsgBean implements Serializable {

    /**
     * actionType and closeActionType are ints that default to 0, with no range checked here; num
     * is a String, so no numeric parsing happens in this class.
     */
    public int actionType;
    public String title;
    public String num;
    public String btnName;
    public String content;
    public int closeActionType;
    /**
     * cards is null until set, and the setter stores the given reference without copying.
     */
    public List<CardsBean> cards;
    public String avatarGif;

    public String otherAccountId;

    /**
     * otherAvatarGif and myAvatarGif are separate from avatarGif; setting one leaves the others
     * unchanged.
     */
    public String otherAvatarGif;
    public String myAvatarGif;
    public String reason;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
    public String getOtherAvatarGif() {
        return otherAvatarGif;
    }

    public void setOtherAvatarGif(String otherAvatarGif) {
        this.otherAvatarGif = otherAvatarGif;
    }

    public String getMyAvatarGif() {
        return myAvatarGif;
    }

    public void setMyAvatarGif(String myAvatarGif) {
        this.myAvatarGif = myAvatarGif;
    }
    public String getOtherAccountId() {
        return otherAccountId;
    }

    public void setOtherAccountId(String otherAccountId) {
        this.otherAccountId = otherAccountId;
    }
    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }


    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCloseActionType() {
        return closeActionType;
    }

    public void setCloseActionType(int closeActionType) {
        this.closeActionType = closeActionType;
    }

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    /**
     * Static and Serializable; without Serializable, serializing a message whose cards list holds
     * entries would fail with NotSerializableException.
     */
    public static class CardsBean implements Serializable {

        public String otherAccountId;
        public String reason;
        public String avatarGif;

        public String getOtherAccountId() {
            return otherAccountId;
        }

        public void setOtherAccountId(String otherAccountId) {
            this.otherAccountId = otherAccountId;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }
    }
}
