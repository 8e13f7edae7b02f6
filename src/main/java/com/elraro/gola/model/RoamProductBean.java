/*
 * Read-only holder; the sale price stays a string, not a number.
 */
package com.elraro.gola.model;

/**
 * A 'roam' product: id and sale price.
 */
public class RoamProductBean {
    private String id;
    private String salePrice;

    public String getId() {
        return id;
    }

    public String getSalePrice() {
        return salePrice;
    }
}
