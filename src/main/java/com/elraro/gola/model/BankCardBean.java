/*
 * Holds a list of UserBankCard entries and a real-name string. Each card has an int id and display
 * strings. Unlike most beans beside it, this class does not implement Serializable.
 */
package com.elraro.gola.model;

import java.util.List;

public class BankCardBean {

    public List<UserBankCard> bankCards;
    public String realName;

    public List<UserBankCard> getBankCards() {
        return bankCards;
    }

    public void setBankCards(List<UserBankCard> bankCards) {
        this.bankCards = bankCards;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
    /**
     * UserBankCard is a non-static inner class, so each instance is tied to an enclosing
     * BankCardBean and is created through one, as in outer.new UserBankCard().
     */
    public class UserBankCard {

        public int bankCardId;
        public String bankName;
        /**
         * checkDefault is a String, not a boolean, so callers compare its text rather than test it
         * as a flag.
         */
        public String checkDefault;
        public String showBankCardName;
        public String showBankCardNo;

        public int getBankCardId() {
            return bankCardId;
        }

        public void setBankCardId(int bankCardId) {
            this.bankCardId = bankCardId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCheckDefault() {
            return checkDefault;
        }

        public void setCheckDefault(String checkDefault) {
            this.checkDefault = checkDefault;
        }

        public String getShowBankCardName() {
            return showBankCardName;
        }

        public void setShowBankCardName(String showBankCardName) {
            this.showBankCardName = showBankCardName;
        }

        public String getShowBankCardNo() {
            return showBankCardNo;
        }

        public void setShowBankCardNo(String showBankCardNo) {
            this.showBankCardNo = showBankCardNo;
        }
    }
}
