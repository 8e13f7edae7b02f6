/*
 * Carries coin figures, a nickname, an avatar and a list of GiftVoBean products as plain mutable
 * state, and its accessors only copy values in and out. The three coin counts are independent
 * ints, and nothing here computes or enforces any relation among them, such as what remains after
 * coins are given.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class UnLockChatBean implements Serializable {
    public String avatarGif;
    public int chatNeedCoins;
    public int hasGivenCoins;
    public int leftCoins;
    public String nickName;
    public List<GiftVoBean> products;

    public String getAvatarGif() {
        return this.avatarGif;
    }

    public int getChatNeedCoins() {
        return this.chatNeedCoins;
    }

    public int getHasGivenCoins() {
        return this.hasGivenCoins;
    }

    public int getLeftCoins() {
        return this.leftCoins;
    }

    public String getNickName() {
        return this.nickName;
    }

    public List<GiftVoBean> getProducts() {
        return this.products;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public void setChatNeedCoins(int chatNeedCoins) {
        this.chatNeedCoins = chatNeedCoins;
    }

    public void setHasGivenCoins(int hasGivenCoins) {
        this.hasGivenCoins = hasGivenCoins;
    }

    public void setLeftCoins(int leftCoins) {
        this.leftCoins = leftCoins;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Stores the list reference as given; null is accepted.
     */
    public void setProducts(List<GiftVoBean> products) {
        this.products = products;
    }
}
