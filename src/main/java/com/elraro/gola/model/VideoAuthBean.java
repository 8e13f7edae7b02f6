/*
 * Holds video settings for one account as five public String fields (a switch, a sex value and its
 * display name, a give-VIP flag and an auth status), each read and written through plain
 * accessors.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class VideoAuthBean implements Serializable{

    public String videoSwitch;
    public String sexName;
    /**
     * The flags here are strings rather than booleans, so a null means unset and callers must
     * compare text.
     */
    public String isGirlGiveVip;
    public String videoAuthStatus;
    public String sex;

    public String getIsGirlGiveVip() {
        return isGirlGiveVip;
    }

    public void setIsGirlGiveVip(String isGirlGiveVip) {
        this.isGirlGiveVip = isGirlGiveVip;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getVideoAuthStatus() {
        return videoAuthStatus;
    }

    public void setVideoAuthStatus(String videoAuthStatus) {
        this.videoAuthStatus = videoAuthStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
