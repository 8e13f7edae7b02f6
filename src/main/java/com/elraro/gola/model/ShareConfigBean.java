/*
 * Read-only holder for the share page payload; no setters exist, so parsing fills every field and
 * leaves null or 0 for absent keys. The top level carries the texts and target URLs the page
 * shows, and three nested beans group the QR poster, welfare and rule-detail blocks; each of those
 * can be null on its own, so callers check it before reading its lists.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * The share/invite page: invite code, share URL and per-channel configs, the QR poster config, rank texts, the welfare and rule blocks and the entry and popup settings.
 */
public class ShareConfigBean {
    private String title;
    private String code;
    private String shareUrl;
    private String imageUrl;
    private String helpUrl;
    private String btnName;
    /**
     * popType is an int code chosen by the server; a missing key parses as 0.
     */
    private int popType;
    private String bubble;
    /**
     * Counts and rewards stay strings: they are shown as text and never parsed here.
     */
    private String inviteNum;
    private String inviteReward;
    private String rankFocus;
    private String rankTips;
    private String entryText;
    private String entryGotoUrl;
    private String topBtnGotoUrl;
    private String saveQrGotoUrl;
    private String saveQrCodeBubble;
    /**
     * The four channel configs are typed Object, so each holds whatever untyped form the JSON
     * parser builds; a caller must test and cast the value before reading anything from it.
     */
    private Object wechatConfig;
    private Object vxConfig;
    private Object qqConfig;
    private Object qzoneConfig;
    private QrConfigBean qrConfig;
    private WelfareBean welfare;
    private DetailBean detail;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getBtnName() {
        return btnName;
    }

    public int getPopType() {
        return popType;
    }

    public String getBubble() {
        return bubble;
    }

    public String getInviteNum() {
        return inviteNum;
    }

    public String getInviteReward() {
        return inviteReward;
    }

    public String getRankFocus() {
        return rankFocus;
    }

    public String getRankTips() {
        return rankTips;
    }

    public String getEntryText() {
        return entryText;
    }

    public String getEntryGotoUrl() {
        return entryGotoUrl;
    }

    public String getTopBtnGotoUrl() {
        return topBtnGotoUrl;
    }

    public String getSaveQrGotoUrl() {
        return saveQrGotoUrl;
    }

    public String getSaveQrCodeBubble() {
        return saveQrCodeBubble;
    }

    public Object getWechatConfig() {
        return wechatConfig;
    }

    public Object getVxConfig() {
        return vxConfig;
    }

    public Object getQqConfig() {
        return qqConfig;
    }

    public Object getQzoneConfig() {
        return qzoneConfig;
    }

    public QrConfigBean getQrConfig() {
        return qrConfig;
    }

    public WelfareBean getWelfare() {
        return welfare;
    }

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * QR poster data: the QR link and its type, plus the sharer's nickName, position and
     * avatarGif; the whole bean is null when qrConfig is absent.
     */
    public static class QrConfigBean {
        private String qrType;
        private String qrUrl;
        private String nickName;
        private String position;
        private String avatarGif;

        public String getQrType() {
            return qrType;
        }

        public String getQrUrl() {
            return qrUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPosition() {
            return position;
        }

        public String getAvatarGif() {
            return avatarGif;
        }
    }

    /**
     * WelfareBean and DetailBean share psText and a contents list of lines, and only the welfare
     * block has a subTitle; contents may be null as well as empty.
     */
    public static class WelfareBean {
        private String subTitle;
        private String psText;
        private List<String> contents;

        public String getSubTitle() {
            return subTitle;
        }

        public String getPsText() {
            return psText;
        }

        public List<String> getContents() {
            return contents;
        }
    }

    public static class DetailBean {
        private String psText;
        private List<String> contents;

        public String getPsText() {
            return psText;
        }

        public List<String> getContents() {
            return contents;
        }
    }
}
