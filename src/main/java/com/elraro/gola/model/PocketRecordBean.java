/*
 * Holds one pocket record (account, amount, time, operation and withdrawal details) as public
 * string fields, with a getter and setter for each and a toString that lists them all. Because the
 * fields are public, callers can read or write them directly as well as through the accessors.
 * Nothing here validates, parses or converts a value. No serialVersionUID is declared, so Java
 * serialization computes one from the class shape, and adding or removing a field changes it.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class PocketRecordBean implements Serializable{

    public String accountId;
    /**
     * The amount is kept as the raw text it arrived with, so any arithmetic must parse it first; a
     * null or non-numeric value is not caught here.
     */
    public String amount;
    /**
     * createTime is also an unparsed string, in whatever format the source supplied.
     */
    public String createTime;
    public String id;
    public String operation;
    public String operationType;
    /**
     * The withdraw fields are independent strings: nothing here ties withdrawStatus to
     * withdrawFailureReason, so a reason may be present or null whatever the status.
     */
    public String withdrawAccount;
    public String withdrawAccountName;
    public String withdrawFailureReason;
    public String withdrawSource;
    public String withdrawStatus;

    public String getAccountId() {
        return accountId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getOperation() {
        return operation;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getWithdrawAccount() {
        return withdrawAccount;
    }

    public String getWithdrawAccountName() {
        return withdrawAccountName;
    }

    public String getWithdrawFailureReason() {
        return withdrawFailureReason;
    }

    public String getWithdrawSource() {
        return withdrawSource;
    }

    public String getWithdrawStatus() {
        return withdrawStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setWithdrawAccount(String withdrawAccount) {
        this.withdrawAccount = withdrawAccount;
    }

    public void setWithdrawAccountName(String withdrawAccountName) {
        this.withdrawAccountName = withdrawAccountName;
    }

    public void setWithdrawFailureReason(String withdrawFailureReason) {
        this.withdrawFailureReason = withdrawFailureReason;
    }

    public void setWithdrawSource(String withdrawSource) {
        this.withdrawSource = withdrawSource;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null', which looks
        // the same as the literal text null.
        return "PocketRecordBean{" +
                "accountId='" + accountId + '\'' +
                ", amount='" + amount + '\'' +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", operation='" + operation + '\'' +
                ", operationType='" + operationType + '\'' +
                ", withdrawAccount='" + withdrawAccount + '\'' +
                ", withdrawAccountName='" + withdrawAccountName + '\'' +
                ", withdrawFailureReason='" + withdrawFailureReason + '\'' +
                ", withdrawSource='" + withdrawSource + '\'' +
                ", withdrawStatus='" + withdrawStatus + '\'' +
                '}';
    }
}
