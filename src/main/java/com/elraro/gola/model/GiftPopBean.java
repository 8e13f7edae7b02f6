/*
 * Gathers the data for a gift pop-up: several gift lists, the notices list, the coin balance,
 * button labels and recharge prompts. Each getter returns the stored list itself and each setter
 * stores the caller's list, so a list changed through either side changes what the bean holds.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class GiftPopBean implements Serializable {
    /**
     * Each list may be null when the source data leaves it out, so callers check before iterating.
     */
    public List<GiftVoBean> products;
    public List<GiftVoBean> quickGiftProducts;
    /**
     * Kept as a string as received, so the balance is not validated or parsed here.
     */
    public String leftCoins;
    public String close;
    public String send;
    public String chargeBtnName;
    /**
     * A list can hold equal notices; GiftNoticeBean's equals only matters if the caller moves them
     * into a set.
     */
    public List<GiftNoticeBean> giftNotices;
    public List<GiftVoBean> bagGifts;
    public String newGiftNum;
    public String text;// 充值提示文案
    public String textImg;// 充值文案图片

    public List<GiftVoBean> getBagGifts() {
        return bagGifts;
    }

    public String getChargeBtnName() {
        return chargeBtnName;
    }

    public String getClose() {
        return close;
    }

    public List<GiftNoticeBean> getGiftNotices() {
        return giftNotices;
    }

    public String getLeftCoins() {
        return leftCoins;
    }

    public String getNewGiftNum() {
        return newGiftNum;
    }

    /**
     * Reads a field declared near the end of the class; Java fields can be used in methods placed
     * above their declaration.
     */
    public List<GiftVoBean> getNoSendProducts() {
        return noSendProducts;
    }

    public List<GiftVoBean> getNoSendQuickGiftProducts() {
        return noSendQuickGiftProducts;
    }

    public List<GiftVoBean> getProducts() {
        return products;
    }

    public List<GiftVoBean> getQuickGiftProducts() {
        return quickGiftProducts;
    }

    public String getSend() {
        return send;
    }

    public String getText() {
        return text;
    }

    public String getTextImg() {
        return textImg;
    }

    public void setBagGifts(List<GiftVoBean> bagGifts) {
        this.bagGifts = bagGifts;
    }

    public void setChargeBtnName(String chargeBtnName) {
        this.chargeBtnName = chargeBtnName;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setGiftNotices(List<GiftNoticeBean> giftNotices) {
        this.giftNotices = giftNotices;
    }

    public void setLeftCoins(String leftCoins) {
        this.leftCoins = leftCoins;
    }

    public void setNewGiftNum(String newGiftNum) {
        this.newGiftNum = newGiftNum;
    }

    /**
     * Stores the caller's list reference as is, with no copy and no null check.
     */
    public void setNoSendProducts(List<GiftVoBean> noSendProducts) {
        this.noSendProducts = noSendProducts;
    }

    public void setNoSendQuickGiftProducts(List<GiftVoBean> noSendQuickGiftProducts) {
        this.noSendQuickGiftProducts = noSendQuickGiftProducts;
    }

    public void setProducts(List<GiftVoBean> products) {
        this.products = products;
    }

    public void setQuickGiftProducts(List<GiftVoBean> quickGiftProducts) {
        this.quickGiftProducts = quickGiftProducts;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextImg(String textImg) {
        this.textImg = textImg;
    }

    /**
     * Declared after the accessors that use them, yet they are normal instance fields like those
     * at the top.
     */
    public List<GiftVoBean> noSendProducts;
    public List<GiftVoBean> noSendQuickGiftProducts;

}
