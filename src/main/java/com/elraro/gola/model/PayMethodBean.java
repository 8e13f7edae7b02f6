/*
 * Read-only Serializable holder for one method's type, icon and description, all kept as strings.
 */
package com.elraro.gola.model;

import java.io.Serializable;

/**
 * One payment method offered in the purchase popups.
 */
public class PayMethodBean implements Serializable {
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
