/*
 * Holds three strings and a list of CouponsBean entries, with public fields and plain accessors.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * 留存弹窗
 */
public class VisitiedRetainBean implements Serializable {

    public String title;
    public String text;
    public String btnName;
    /**
     * CouponsBean has no import, so it resolves to a type in this package; the list is null until
     * set, and the setter keeps the caller's reference.
     */
    public List<CouponsBean> coupons;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public List<CouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsBean> coupons) {
        this.coupons = coupons;
    }
}
