/*
 * Read-only holder for the popup; close is kept as text rather than a boolean, and the package
 * list is null when the field is absent.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * The coin-consumption popup: banner, closable flag and the coin packages.
 */
public class CoinPopBean {
    private String banner;
    private String close;
    private List<CoinPGBean> consumeCoinDtos;

    public String getBanner() {
        return banner;
    }

    public String getClose() {
        return close;
    }

    public List<CoinPGBean> getConsumeCoinDtos() {
        return consumeCoinDtos;
    }
}
