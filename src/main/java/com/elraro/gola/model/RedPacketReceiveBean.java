/*
 * Holds two red-packet amounts, a flag and a limit count. Like RedPacketInfoBean it does not
 * implement Serializable.
 */
package com.elraro.gola.model;

public class RedPacketReceiveBean {

    public double amount;
    public boolean redPacketFlag;
    /**
     * amount and redAmount are separate doubles with no relation enforced. Being binary floating
     * point, sums can drift: 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double redAmount;
    /**
     * This limit is an int that reads as 0 when absent; negative values are not rejected.
     */
    public int redPacketLimitNumber;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isRedPacketFlag() {
        return redPacketFlag;
    }

    public void setRedPacketFlag(boolean redPacketFlag) {
        this.redPacketFlag = redPacketFlag;
    }

    public double getRedAmount() {
        return redAmount;
    }

    public void setRedAmount(double redAmount) {
        this.redAmount = redAmount;
    }

    public int getRedPacketLimitNumber() {
        return redPacketLimitNumber;
    }

    public void setRedPacketLimitNumber(int redPacketLimitNumber) {
        this.redPacketLimitNumber = redPacketLimitNumber;
    }
}
