/*
 * Read-only holder; the primitive fields read false, 0.0 and 0 when never set, so a missing value
 * cannot be told from a zero one.
 */
package com.elraro.gola.model;

/**
 * The red-packet confirmation: whether one is there, its amount and the limit.
 */
public class ConFirmationBean {
    private boolean redPacketFlag;
    private double amount;
    private int redPacketLimitNumber;

    public boolean isRedPacketFlag() {
        return redPacketFlag;
    }

    public double getAmount() {
        return amount;
    }

    public int getRedPacketLimitNumber() {
        return redPacketLimitNumber;
    }
}
