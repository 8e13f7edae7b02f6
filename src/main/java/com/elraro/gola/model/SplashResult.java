/*
 * Read-only holder for the start-up response, with one nested bean for sign-up options and two
 * more config objects typed elsewhere. There are no setters, so parsing alone fills it and an
 * absent key leaves null, 0 or false. String codes such as auditStatus and oaidSystemVersion stay
 * text for callers to compare.
 */
package com.elraro.gola.model;

/**
 * The app's start-up configuration (uc/init): ids and keys, contract URLs, audit switches, the sign-up config, anti-spam reminders and the new-user gift.
 */
public class SplashResult {
    private String id;
    private String key;
    private String yunxinAppKey;
    private String serviceContract;
    private String privacyContract;
    private String withdrawContract;
    private String actionContract;
    private String coinContract;
    private String serviceMail;
    private String auditStatus;
    /**
     * tuiguangStatus and fullScreenReplyCloseActionType are int codes from the server; 0 is also
     * what a missing key gives, so the two cases cannot be told apart here.
     */
    private int tuiguangStatus;
    private int fullScreenReplyCloseActionType;
    private String oaidSystemVersion;
    /**
     * screenShotSwitch is false when the key is absent.
     */
    private boolean screenShotSwitch;
    private RegisterConfigBean registerConfig;
    private AntiSpamBean antiSpam;
    private GiveGiftBean giveGift;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getYunxinAppKey() {
        return yunxinAppKey;
    }

    public String getServiceContract() {
        return serviceContract;
    }

    public String getPrivacyContract() {
        return privacyContract;
    }

    public String getWithdrawContract() {
        return withdrawContract;
    }

    public String getActionContract() {
        return actionContract;
    }

    public String getCoinContract() {
        return coinContract;
    }

    public String getServiceMail() {
        return serviceMail;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public int getTuiguangStatus() {
        return tuiguangStatus;
    }

    public int getFullScreenReplyCloseActionType() {
        return fullScreenReplyCloseActionType;
    }

    public String getOaidSystemVersion() {
        return oaidSystemVersion;
    }

    public boolean isScreenShotSwitch() {
        return screenShotSwitch;
    }

    public RegisterConfigBean getRegisterConfig() {
        return registerConfig;
    }

    public AntiSpamBean getAntiSpam() {
        return antiSpam;
    }

    public GiveGiftBean getGiveGift() {
        return giveGift;
    }

    /**
     * Sign-up options as three int codes; each reads 0 if the server omits it.
     */
    public static class RegisterConfigBean {
        private int maleAvatarType;
        private int nickNameType;
        private int sexFirst;

        public int getMaleAvatarType() {
            return maleAvatarType;
        }

        public int getNickNameType() {
            return nickNameType;
        }

        public int getSexFirst() {
            return sexFirst;
        }
    }
}
