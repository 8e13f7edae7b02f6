/*
 * Read-only holder for the SEM block the server sends, with one nested bean per recommended user.
 * There are no setters, so parsing alone fills every field, and absent keys leave null lists and
 * strings, 0 or false. allNum and balanceAmount arrive as strings and are handed out as text,
 * never converted here.
 */
package com.elraro.gola.model;

import android.text.TextUtils;

import java.util.List;

/**
 * The 'super exposure' (SEM) block of the home and chats tabs: its text, pictures, balance and the recommended users that rotate in the flipper.
 */
public class SemBean {
    private int type;
    private String text;
    private String gotoUrl;
    private String imgUrl;
    private List<String> images;
    private boolean checkStrong;
    private String allNum;
    private String balanceAmount;
    private List<SuperRecMsgsBean> superRecMsgs;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean isCheckStrong() {
        return checkStrong;
    }

    public String getAllNum() {
        return allNum;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public List<SuperRecMsgsBean> getSuperRecMsgs() {
        return superRecMsgs;
    }

    /**
     * One recommended user in superRecMsgs; reason is a single line while reasons and tags are
     * lists, and any of them may be null when the server leaves it out.
     */
    public static class SuperRecMsgsBean {
        private String accountId;
        private int type;
        private String nickName;
        private String avatarGif;
        private String headImg;
        private String sex;
        /**
         * height and weight are plain ints with no unit given here; 0 is what an absent key gives.
         */
        private int height;
        private int weight;
        private String constellation;
        private String realPersonAuth;
        private boolean goddessFlag;
        private String reason;
        private List<String> reasons;
        private List<String> tags;
        private String buttonName;

        public String getAccountId() {
            return accountId;
        }

        public int getType() {
            return type;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getSex() {
            return sex;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getRealPersonAuth() {
            return realPersonAuth;
        }

        public boolean isGoddessFlag() {
            return goddessFlag;
        }

        public String getReason() {
            return reason;
        }

        public List<String> getReasons() {
            return reasons;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getButtonName() {
            return buttonName;
        }

        /**
         * The same user with the same reason: the flipper keeps running on equal data.
         */
        public boolean equals(SuperRecMsgsBean other) {
            // TextUtils.equals counts two nulls as equal, and only these three fields are
            // compared: two entries for account A with reason R match even if nickName or tags
            // differ, while a changed avatarGif alone makes them unequal. A null other gives
            // false.
            return other != null && TextUtils.equals(accountId, other.accountId) && TextUtils.equals(reason, other.reason)
                    && TextUtils.equals(avatarGif, other.avatarGif);
        }
    }
}
