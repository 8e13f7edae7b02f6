/*
 * Keeps every package field as a string in public fields with matching getters and setters, so
 * amounts and ids are never parsed here and any field may be null.
 */
package com.elraro.gola.model;

/**
 * One coin package of the coin popup. checked is text ("1" marks the default), read through
 * ParseUtils.toBoolean; normalUrl/checkUrl are the images for the unselected and selected row.
 */
public class CoinPGBean {

    public String id;
    /**
     * Text, not a number; a caller that needs the count must parse it.
     */
    public String coinAmount;
    public String buttonName;
    public String checked;
    public String normalUrl;
    public String checkUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(String coinAmount) {
        this.coinAmount = coinAmount;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }
}
