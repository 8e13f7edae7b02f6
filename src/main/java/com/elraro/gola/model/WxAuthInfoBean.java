/*
 * Holds four strings as public fields with accessors, and adds a toString that prints each of
 * them.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class WxAuthInfoBean implements Serializable {

    public String authStatus;
    public String authVMessage;
    public String desc;
    public String vmessage;

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthVMessage() {
        return authVMessage;
    }

    public void setAuthVMessage(String authVMessage) {
        this.authVMessage = authVMessage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVmessage() {
        return vmessage;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }

    /**
     * Concatenates every field in declaration order with each value in single quotes; a null field
     * prints as the text null, so a null authStatus yields authStatus='null', which looks the same
     * as the literal string null.
     */
    @Override
    public String toString() {
        return "WxAuthInfoBean{" +
                "authStatus='" + authStatus + '\'' +
                ", authVMessage='" + authVMessage + '\'' +
                ", desc='" + desc + '\'' +
                ", vmessage='" + vmessage + '\'' +
                '}';
    }
}
