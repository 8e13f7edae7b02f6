/*
 * Holds balance values, withdrawal account details and a list of log entries as a serializable
 * bean, with public fields and plain getters and setters that read or write them directly. Log
 * entries live in a static nested bean stored in the list, so each entry and the list instance
 * itself must be serializable for the whole object to be written out; no method depends on another
 * or on call order.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class UserPocketBean implements Serializable {

    public String accountId;
    public String desc;
    /**
     * Both balances are Strings and nothing here parses or relates them, so a caller comparing or
     * adding them must parse each and handle null or malformed text.
     */
    public String pocketBalance;
    public String withdrawableBalance;
    /**
     * int status defaulting to 0 when unset, so an absent value reads the same as a real 0.
     */
    public int vmessageStatus;
    public String withDrawAccount;
    public String withDrawAccountName;
    /**
     * Getter and setter pass the list reference through unchanged, so the bean and its caller
     * share one list; it may also be null when never set.
     */
    public List<PocketLogListBean> pocketLogList;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPocketBalance() {
        return pocketBalance;
    }

    public void setPocketBalance(String pocketBalance) {
        this.pocketBalance = pocketBalance;
    }

    public String getWithdrawableBalance() {
        return withdrawableBalance;
    }

    public void setWithdrawableBalance(String withdrawableBalance) {
        this.withdrawableBalance = withdrawableBalance;
    }

    public int getVmessageStatus() {
        return vmessageStatus;
    }

    public void setVmessageStatus(int vmessageStatus) {
        this.vmessageStatus = vmessageStatus;
    }

    public String getWithDrawAccount() {
        return withDrawAccount;
    }

    public void setWithDrawAccount(String withDrawAccount) {
        this.withDrawAccount = withDrawAccount;
    }

    public String getWithDrawAccountName() {
        return withDrawAccountName;
    }

    public void setWithDrawAccountName(String withDrawAccountName) {
        this.withDrawAccountName = withDrawAccountName;
    }

    public List<PocketLogListBean> getPocketLogList() {
        return pocketLogList;
    }

    public void setPocketLogList(List<PocketLogListBean> pocketLogList) {
        this.pocketLogList = pocketLogList;
    }

    /**
     * Static nested bean for one log entry; it needs no outer instance, and its accountId is
     * stored separately from the outer accountId, with no check that they match.
     */
    public static class PocketLogListBean implements Serializable {

        public String accountId;
        public String amount;
        public String createTime;
        public int id;
        /**
         * operation, operationType, withdrawSource and withdrawStatus are plain ints defaulting to
         * 0, with no range checks in their setters.
         */
        public int operation;
        public int operationType;
        public String withdrawAccount;
        public String withdrawAccountName;
        public String withdrawFailureReason;
        public int withdrawSource;
        public int withdrawStatus;

        public int getOperation() {
            return operation;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOperationType() {
            return operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }

        public String getWithdrawAccount() {
            return withdrawAccount;
        }

        public void setWithdrawAccount(String withdrawAccount) {
            this.withdrawAccount = withdrawAccount;
        }

        public String getWithdrawAccountName() {
            return withdrawAccountName;
        }

        public void setWithdrawAccountName(String withdrawAccountName) {
            this.withdrawAccountName = withdrawAccountName;
        }

        public String getWithdrawFailureReason() {
            return withdrawFailureReason;
        }

        public void setWithdrawFailureReason(String withdrawFailureReason) {
            this.withdrawFailureReason = withdrawFailureReason;
        }

        public int getWithdrawSource() {
            return withdrawSource;
        }

        public void setWithdrawSource(int withdrawSource) {
            this.withdrawSource = withdrawSource;
        }

        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(int withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }
    }
}
