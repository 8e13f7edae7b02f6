/*
 * Carries a message string and a target avatar image link as two public String fields, each with a
 * plain getter and setter and no validation.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class VMsgResBean implements Serializable {
    public String vmessage;
    public String targetAvatarGif;

    public String getVmessage() {
        return vmessage;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }

    public String getTargetAvatarGif() {
        return targetAvatarGif;
    }

    public void setTargetAvatarGif(String targetAvatarGif) {
        this.targetAvatarGif = targetAvatarGif;
    }
}
