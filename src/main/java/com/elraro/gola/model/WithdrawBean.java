/*
 * Holds two strings and a list of strings as public fields with plain accessors. Unlike VisitPBean
 * and the other beans beside it, it does not implement Serializable, so Java serialization of it,
 * or of an object that holds it, throws NotSerializableException.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * 提现内容信息
 */
public class WithdrawBean {

    public String accountId;
    public String des;
    /**
     * contentList is null until set; the setter keeps the caller's list rather than a copy.
     */
    public List<String> contentList;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public void setContentList(List<String> contentList) {
        this.contentList = contentList;
    }
}
