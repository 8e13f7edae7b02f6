/*
 * Serializable coin account summary. It holds sex and text strings, left, waiting and withdrawable
 * coin counts as ints, a show-withdraw flag, a list of CoinLogsBean entries and a WarnDto tip.
 * Each CoinLogsBean records one entry with an int amount, a creation time string, an int id, an
 * inOutType string and a description. WarnDto carries a message, a button label and a goto URL.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class CoinInfoBean implements Serializable {
    public String sex;
    /**
     * The counts are primitive ints, so missing values read as 0. Nothing here checks how
     * leftCoin, waitCoin and withdrawCoin relate to each other.
     */
    public int leftCoin;
    public int waitCoin;
    public List<CoinLogsBean> coinLogs;
    public String text;
    public int withdrawCoin;
    public boolean showWithdraw;
    /**
     * tipDto is null until set, so callers reading its message need a null check.
     */
    public WarnDto tipDto;

    public List<CoinLogsBean> getCoinLogs() {
        return coinLogs;
    }

    public int getLeftCoin() {
        return leftCoin;
    }

    public String getSex() {
        return sex;
    }

    public String getText() {
        return text;
    }

    public WarnDto getTipDto() {
        return tipDto;
    }

    public int getWaitCoin() {
        return waitCoin;
    }

    public int getWithdrawCoin() {
        return withdrawCoin;
    }

    public boolean isShowWithdraw() {
        return showWithdraw;
    }

    public void setCoinLogs(List<CoinLogsBean> coinLogs) {
        this.coinLogs = coinLogs;
    }

    public void setLeftCoin(int leftCoin) {
        this.leftCoin = leftCoin;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowWithdraw(boolean showWithdraw) {
        this.showWithdraw = showWithdraw;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTipDto(WarnDto tipDto) {
        this.tipDto = tipDto;
    }

    public void setWaitCoin(int waitCoin) {
        this.waitCoin = waitCoin;
    }

    public void setWithdrawCoin(int withdrawCoin) {
        this.withdrawCoin = withdrawCoin;
    }

    /**
     * CoinLogsBean is static nested, so log entries can be built on their own. amount is an int
     * and the direction is held separately in inOutType text; nothing here applies a sign from one
     * to the other.
     */
    public static class CoinLogsBean implements Serializable{
        public int amount;
        public String createTime;
        public int id;
        public String inOutType;
        public String operateDesc;

        public int getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getInOutType() {
            return inOutType;
        }

        public String getOperateDesc() {
            return operateDesc;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInOutType(String inOutType) {
            this.inOutType = inOutType;
        }

        public void setOperateDesc(String operateDesc) {
            this.operateDesc = operateDesc;
        }
    }
    /**
     * Unlike CoinLogsBean, WarnDto is a non-static inner class, so each instance needs an
     * enclosing CoinInfoBean and is created as info.new WarnDto().
     */
    public class WarnDto implements Serializable{
        public String msg;
        public String btnName;
        public String gotoUrl;

        public String getBtnName() {
            return btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getMsg() {
            return msg;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
