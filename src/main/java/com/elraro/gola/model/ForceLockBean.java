/*
 * Read-only holder whose price, count and per-lock price are all strings, so any arithmetic on
 * them needs parsing first.
 */
package com.elraro.gola.model;

/**
 * A force-lock product: id, price, how many locks and the discount text.
 */
public class ForceLockBean {
    private String id;
    private String price;
    private String forceCount;
    private String eachPrice;
    private String discountDesc;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getForceCount() {
        return forceCount;
    }

    public String getEachPrice() {
        return eachPrice;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }
}
