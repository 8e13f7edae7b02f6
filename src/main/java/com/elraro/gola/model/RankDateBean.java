/*
 * Holds one ranking period: the current period, the list of periods, the bonus strings for each
 * period, a status code, a heading text and the ranked rows as nested RanksBean objects. All
 * values are stored as given, with no sorting or lookup. Both classes implement Serializable so a
 * whole ranking can be serialized in one piece.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class RankDateBean implements Serializable {

    /**
     * period is a single string and periods is a list, and nothing here checks that period appears
     * in periods.
     */
    public String period;
    /**
     * This field keeps the spelling periodBouns, which Gson's default naming also uses as the JSON
     * key. Nothing links its length or order to periods.
     */
    public List<String> periodBouns;
    /**
     * periodStatus is an int, so it reads as 0 when absent.
     */
    public int periodStatus;
    public List<String> periods;
    public String rankText;
    /**
     * Each row is a ranked person, the user's own row or a divider, chosen by its position code.
     * position is a string even though its documented values are numbers, so callers compare text
     * such as "9" rather than ints, and a missing value is null, not 0.
     */
    public List<RanksBean> ranks;

    public String getPeriod() {
        return period;
    }

    public List<String> getPeriodBouns() {
        return periodBouns;
    }

    public int getPeriodStatus() {
        return periodStatus;
    }

    public List<String> getPeriods() {
        return periods;
    }

    public String getRankText() {
        return rankText;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriodBouns(List<String> periodBouns) {
        this.periodBouns = periodBouns;
    }

    public void setPeriodStatus(int periodStatus) {
        this.periodStatus = periodStatus;
    }

    public void setPeriods(List<String> periods) {
        this.periods = periods;
    }

    public void setRankText(String rankText) {
        this.rankText = rankText;
    }

    public void setRanks(List<RanksBean> ranks) {
        this.ranks = ranks;
    }

    /**
     * Holds one leaderboard row, with an avatar, invite text, nickname, position code and share
     * code.
     */
    public static class RanksBean implements Serializable{

        public String avatarGif;
        public String inviteText;
        /**
         * 昵称
         */
        public String nickName;
        /**
         * 排行榜位置 ：1第一名 2第二名 3第三名 4第四名 5第五名 6第六名  9个人数据行，10分割线
         */
        public String position;
        public String shareCode;

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getInviteText() {
            return inviteText;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPosition() {
            return position;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

        public void setInviteText(String inviteText) {
            this.inviteText = inviteText;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }
    }
}
