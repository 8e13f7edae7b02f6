package com.elraro.gola.model;

/**
 * One payment method offered in the purchase popups.
 */
public class PayMethodBean {
    private String payType;
    private String payTypeIcon;
    private String payTypeDesc;

    public String getPayType() {
        return payType;
    }

    public String getPayTypeIcon() {
        return payTypeIcon;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }
}
