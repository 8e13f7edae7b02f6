/*
 * Read-only holder apart from the trial counter, whose setter lets the count be changed locally
 * after a look. The action types are ints and read 0 when absent.
 */
package com.elraro.gola.model;

import android.text.TextUtils;

import java.util.List;

/**
 * The 'who saw me' page: the visitors, the remaining free looks (-1 = unlimited), the action
 * types and button of the page, and the visitor notices of its flipper.
 */
public class SeeMeChatsBean {
    private List<ChatsBean> details;
    private int visitedTrialLeftTimes;
    private int actionType;
    private int topActionType;
    private int bottomActionType;
    private String bottomBtnName;
    private List<VisitedMsgsBean> visitedMsgs;

    public List<ChatsBean> getDetails() {
        return details;
    }

    public int getVisitedTrialLeftTimes() {
        return visitedTrialLeftTimes;
    }

    public void setVisitedTrialLeftTimes(int visitedTrialLeftTimes) {
        this.visitedTrialLeftTimes = visitedTrialLeftTimes;
    }

    public int getActionType() {
        return actionType;
    }

    public int getTopActionType() {
        return topActionType;
    }

    public int getBottomActionType() {
        return bottomActionType;
    }

    public String getBottomBtnName() {
        return bottomBtnName;
    }

    public List<VisitedMsgsBean> getVisitedMsgs() {
        return visitedMsgs;
    }

    /**
     * A visitor notice: the same fields as the mine page's; equal notices keep the flipper running.
     */
    public static class VisitedMsgsBean extends MineBriefBean.VisitedMsgsBean {
        /**
         * Compares only text, avatarGif and btnName, the fields inherited from the mine page's
         * notice type.
         */
        @Override
        public boolean equals(Object o) {
            // Also rejects null, and any instance of the parent type that is not this subclass.
            if (!(o instanceof VisitedMsgsBean)) {
                return false;
            }
            VisitedMsgsBean other = (VisitedMsgsBean) o;
            // TextUtils.equals treats two nulls as equal, so notices missing the same fields still
            // match.
            return TextUtils.equals(text, other.text) && TextUtils.equals(avatarGif, other.avatarGif)
                    && TextUtils.equals(btnName, other.btnName);
        }

        @Override
        public int hashCode() {
            // Built from the same three fields as equals, so equal notices hash alike; null fields
            // join as the text null, so text a, avatarGif null and btnName b hash as the string
            // anullb.
            return (text + avatarGif + btnName).hashCode();
        }
    }
}
