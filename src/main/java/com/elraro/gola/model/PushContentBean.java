/*
 * Carries one push message: the sender's account, name, avatar and distance, the title and body,
 * an optional image and button, and several flags. Two fields carry Gson's @Expose(deserialize =
 * false) and are the only fields annotated that way. isRead starts as true, so a message counts as
 * read unless something sets it false. No serialVersionUID is declared, so any change to the
 * fields changes the one Java serialization computes.
 */
package com.elraro.gola.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PushContentBean implements Serializable {
    @Expose(deserialize = false)
    public Long notify_id;
    public String type;
    @Expose(deserialize = false)
    public long timeMilliseconds;
    public String title;
    public String messageBody;
    public String fromAccountId;
    public String avatarGif; //图片
    public String nickName; //昵称
    public String gotoUrl; //链接
    public String checkVisited;
    /**
     * This value is held as text, while myRedFlag on the next line is a real boolean.
     */
    public String realPersonAuthStatus; //实人认证开关
    public boolean myRedFlag; //我的红包开关
    public String distance;
    /**
     * imageType is an int, so it reads as 0 when absent.
     */
    public int imageType;
    public String imgUrl;
    /**
     * topNotify and saveFlag are primitives that default to false.
     */
    public boolean topNotify;
    public boolean saveFlag;
    public String buttonName;
    public String buttonUrl;
    /**
     * When Gson builds the object it uses the implicit no-arg constructor, so this initializer
     * runs first. JSON that omits the key then leaves it true rather than false. Under Gson's
     * default naming the key is the field name, isRead.
     */
    public boolean isRead = true;//是否阅读了 false未阅读

    public String getAvatarGif() {
        return avatarGif;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getCheckVisited() {
        return checkVisited;
    }

    public String getDistance() {
        return distance;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getNotify_id() {
        return notify_id;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public long getTimeMilliseconds() {
        return timeMilliseconds;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isMyRedFlag() {
        return myRedFlag;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isSaveFlag() {
        return saveFlag;
    }

    public boolean isTopNotify() {
        return topNotify;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setCheckVisited(String checkVisited) {
        this.checkVisited = checkVisited;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMyRedFlag(boolean myRedFlag) {
        this.myRedFlag = myRedFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNotify_id(Long notify_id) {
        this.notify_id = notify_id;
    }

    /**
     * This setter writes the isRead field; the accessor pair is named isRead/setRead, which
     * differs from the field name.
     */
    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setSaveFlag(boolean saveFlag) {
        this.saveFlag = saveFlag;
    }

    public void setTimeMilliseconds(long timeMilliseconds) {
        this.timeMilliseconds = timeMilliseconds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopNotify(boolean topNotify) {
        this.topNotify = topNotify;
    }

    public void setType(String type) {
        this.type = type;
    }
}
