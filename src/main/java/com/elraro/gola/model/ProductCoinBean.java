/*
 * Groups a remaining-coin count, an agreement link and a list of CoinBCBean entries into one
 * serializable object with plain accessors.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class ProductCoinBean implements Serializable{

    /**
     * leftCoins is text, not a number.
     */
    public String leftCoins;
    public String agreementUrl;
    /**
     * The list stays null until set, and the getter returns this same reference, so changes made
     * through it show up in this object.
     */
    public List<CoinBCBean> productCoins;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getLeftCoins() {
        return leftCoins;
    }

    public List<CoinBCBean> getProductCoins() {
        return productCoins;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setLeftCoins(String leftCoins) {
        this.leftCoins = leftCoins;
    }

    public void setProductCoins(List<CoinBCBean> productCoins) {
        this.productCoins = productCoins;
    }
}
