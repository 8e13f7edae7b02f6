/*
 * Holds sixteen strings and one int as public fields with getter and setter pairs, and performs no
 * checks or calculations of its own.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class WithdrawCheckBean implements Serializable {

    public String title;
    public String content;
    public String mobile;
    public String bankCardId;
    public String realName;
    /**
     * result is an int that defaults to 0 when never set, so a 0 cannot be told apart from a
     * missing value; no codes are defined in this class.
     */
    public int result;
    /**
     * gotoUrl1 and btnName1, like gotoUrl2 and btnName2, are separate fields; nothing ties a
     * button name to its link, so the caller must set each pair together.
     */
    public String gotoUrl1;
    /**
     * Display text fields such as showWithdrawAmountText are stored apart from the raw
     * withdrawAmount and limitAmount; setting a raw value does not update its text, so the two can
     * drift apart.
     */
    public String showWithdrawAmountText;
    public String showBankCardName;
    /**
     * withdrawAmount, limitAmount and handfee are Strings, so this class never compares the amount
     * to the limit or adds the fee; for example, withdrawAmount 100 with limitAmount 50 is
     * accepted just as set.
     */
    public String withdrawAmount;
    public String showLimitAmountText;
    public String handfee;
    public String image;
    public String gotoUrl2;
    public String limitAmount;
    public String btnName1;
    public String btnName2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getGotoUrl1() {
        return gotoUrl1;
    }

    public void setGotoUrl1(String gotoUrl1) {
        this.gotoUrl1 = gotoUrl1;
    }

    public String getShowWithdrawAmountText() {
        return showWithdrawAmountText;
    }

    public void setShowWithdrawAmountText(String showWithdrawAmountText) {
        this.showWithdrawAmountText = showWithdrawAmountText;
    }

    public String getShowBankCardName() {
        return showBankCardName;
    }

    public void setShowBankCardName(String showBankCardName) {
        this.showBankCardName = showBankCardName;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getShowLimitAmountText() {
        return showLimitAmountText;
    }

    public void setShowLimitAmountText(String showLimitAmountText) {
        this.showLimitAmountText = showLimitAmountText;
    }

    public String getHandfee() {
        return handfee;
    }

    public void setHandfee(String handfee) {
        this.handfee = handfee;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGotoUrl2() {
        return gotoUrl2;
    }

    public void setGotoUrl2(String gotoUrl2) {
        this.gotoUrl2 = gotoUrl2;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    public String getBtnName1() {
        return btnName1;
    }

    public void setBtnName1(String btnName1) {
        this.btnName1 = btnName1;
    }

    public String getBtnName2() {
        return btnName2;
    }

    public void setBtnName2(String btnName2) {
        this.btnName2 = btnName2;
    }
}
