/*
 * Holds one topic entry as plain mutable state: public fields paired with getters and setters that
 * only read or write them, with no validation, conversion or derived values. It inherits whatever
 * LoatheType provides, and nothing here overrides or calls it. Unset fields keep Java defaults:
 * null for references, 0 for age, likeNum and state, and false for the two flags.
 */
package com.elraro.gola.model;

import java.util.ArrayList;

public class TopicDtoBean extends LoatheType {
    public String accountId;
    public int age;
    public String avatarGif;
    public String content;
    public String createTime;
    /**
     * Both time fields are Strings stored as given; nothing here parses createTimeMillis or checks
     * that it agrees with createTime.
     */
    public String createTimeMillis;
    /**
     * Declared as the concrete ArrayList type, so a caller holding some other List must copy it
     * into an ArrayList before calling setImgList.
     */
    public ArrayList<String> imgList;
    public int likeNum;
    public String medalId;
    public String medalName;
    public String nickName;
    public String position;
    public int state;
    public String topicId;
    /**
     * The boolean properties use is-prefixed getters, so bean-style access sees them as userLiked
     * and vipStatus.
     */
    public boolean userLiked;
    public boolean vipStatus;

    public String getAccountId() {
        return this.accountId;
    }

    public int getAge() {
        return this.age;
    }

    public String getAvatarGif() {
        return this.avatarGif;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreateTimeMillis() {
        return this.createTimeMillis;
    }

    public ArrayList<String> getImgList() {
        return this.imgList;
    }

    public int getLikeNum() {
        return this.likeNum;
    }

    public String getMedalId() {
        return this.medalId;
    }

    public String getMedalName() {
        return this.medalName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPosition() {
        return this.position;
    }

    public int getState() {
        return this.state;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public boolean isUserLiked() {
        return this.userLiked;
    }

    public boolean isVipStatus() {
        return this.vipStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeMillis(String createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getImgList; null is accepted.
     */
    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * No range check: a negative count is stored as is.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUserLiked(boolean userLiked) {
        this.userLiked = userLiked;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }
}
