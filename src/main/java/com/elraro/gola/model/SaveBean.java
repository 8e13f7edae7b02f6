/*
 * Read-only holder whose lists are null until filled; the share tickers are plain strings, while
 * VIP, club and gift notices are structured rows.
 */
package com.elraro.gola.model;

import java.util.List;
import java.util.Map;

/**
 * The stored notices of the tickers (share, VIP, club and gift notices) and the bank list, loaded once and kept as JSON.
 */
public class SaveBean {
    private List<String> shareNotices;
    /**
     * A second, separate list of share notice strings; nothing links it to shareNotices.
     */
    private List<String> share3Notices;
    private List<VipNoticesBean> vipNotices;
    private List<ClubNoticesBean> clubNotices;
    private List<GiftNoticeBean> giftNotices;
    /**
     * Each bank is a map of string keys to string values rather than a typed object, so its
     * entries must be looked up by key name.
     */
    private List<Map<String, String>> banks;
    private List<String> images;

    public List<String> getShareNotices() {
        return shareNotices;
    }

    public List<String> getShare3Notices() {
        return share3Notices;
    }

    public List<VipNoticesBean> getVipNotices() {
        return vipNotices;
    }

    public List<ClubNoticesBean> getClubNotices() {
        return clubNotices;
    }

    public List<GiftNoticeBean> getGiftNotices() {
        return giftNotices;
    }

    public List<Map<String, String>> getBanks() {
        return banks;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Has the same five string fields as VipNoticesBean but is a distinct type, so one cannot
     * stand in for the other.
     */
    public static class ClubNoticesBean {
        private String nickName;
        private String avatarGif;
        private String action;
        private String content;
        private String time;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Mirrors ClubNoticesBean field for field; a change to one type is not carried over to the
     * other.
     */
    public static class VipNoticesBean {
        private String nickName;
        private String avatarGif;
        private String action;
        private String content;
        private String time;

        public String getNickName() {
            return nickName;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
