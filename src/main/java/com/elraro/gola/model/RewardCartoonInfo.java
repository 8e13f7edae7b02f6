/*
 * Read-only holder; cartoonCoins is an int and reads 0 when absent, while the button label and its
 * target URL are separate strings.
 */
package com.elraro.gola.model;

/**
 * The reward (cartoon) popup: picture, bubble text, coins and its button.
 */
public class RewardCartoonInfo {
    private String imgUrl;
    private String context;
    private String bubble;
    private int cartoonCoins;
    private String btnName;
    private String btnUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContext() {
        return context;
    }

    public String getBubble() {
        return bubble;
    }

    public int getCartoonCoins() {
        return cartoonCoins;
    }

    public String getBtnName() {
        return btnName;
    }

    public String getBtnUrl() {
        return btnUrl;
    }
}
