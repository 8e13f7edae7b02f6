/*
 * Wraps a single nested result, which stays null until the field is filled.
 */
package com.elraro.gola.model;

/**
 * Result of a coin consumption; vmessageRes carries the WeChat-message unlock.
 */
public class ConsumeResBean {
    private VMsgResBean vmessageRes;

    public VMsgResBean getVmessageRes() {
        return vmessageRes;
    }
}
