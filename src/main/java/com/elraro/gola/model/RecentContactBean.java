/*
 * Holds one recent-contact entry: an account id, a title, an image, content, an unread count and
 * an action type, each with plain accessors and no checks.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class RecentContactBean implements Serializable{

    public String accountId;
    public String title;
    public String imgUrl;
    public String content;
    /**
     * This count is an int, so it reads as 0 when absent, and negatives are not rejected.
     */
    public int newNum;//未读数
    /**
     * When absent this defaults to 0, which matches neither of the two listed values, so a caller
     * branching on it needs a case for other numbers.
     */
    public int actionType;//1：联系人 2：互动页

    public String getAccountId() {
        return accountId;
    }

    public int getActionType() {
        return actionType;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNewNum() {
        return newNum;
    }

    public String getTitle() {
        return title;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
