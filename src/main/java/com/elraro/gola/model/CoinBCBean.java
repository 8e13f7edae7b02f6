/*
 * Serializable coin package option holding coin, give and real amount strings, a guide text, a
 * string id and a checked flag for selection.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class CoinBCBean implements Serializable {
    public String coinAmount;
    public String giveCoinAmount;
    public String guideDesc;
    public String realAmount;
    public String id;
    /**
     * Because the field is named isChecked, the accessors are isChecked() and setChecked().
     * Accessor-based bean tools see a property named "checked", while field-based serializers see
     * "isChecked".
     */
    public boolean isChecked;

    public String getCoinAmount() {
        return coinAmount;
    }

    public String getGiveCoinAmount() {
        return giveCoinAmount;
    }

    public String getGuideDesc() {
        return guideDesc;
    }

    public String getId() {
        return id;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked, not isChecked, so the assignment writes the field without a
     * this. prefix.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public void setGiveCoinAmount(String giveCoinAmount) {
        this.giveCoinAmount = giveCoinAmount;
    }

    public void setGuideDesc(String guideDesc) {
        this.guideDesc = guideDesc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }
}
