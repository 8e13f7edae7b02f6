/*
 * Holds a red-packet amount, an account string and a flag. It does not implement Serializable, so
 * Java serialization of it, or of any object holding it, throws NotSerializableException.
 */
package com.elraro.gola.model;

public class RedPacketInfoBean {

    public double amount;
    public String aliAccount;
    public boolean redPacketFlag;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public boolean isRedPacketFlag() {
        return redPacketFlag;
    }

    public void setRedPacketFlag(boolean redPacketFlag) {
        this.redPacketFlag = redPacketFlag;
    }
}
