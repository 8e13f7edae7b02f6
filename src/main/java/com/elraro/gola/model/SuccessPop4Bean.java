/*
 * Serializable holder for the fourth popup; serialising it also serialises the coupons list, so
 * its CouponsBean elements must be serialisable too or writing fails.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * Content of VIP purchase success popup 4: texts and the coupons given.
 */
public class SuccessPop4Bean implements Serializable {
    private String title;
    private String subTitle;
    private List<CouponsBean> coupons;
    private String btnName;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public String getBtnName() {
        return btnName;
    }
}
