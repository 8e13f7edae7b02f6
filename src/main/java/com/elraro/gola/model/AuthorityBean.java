/*
 * Serializable holder of five public string fields, each with a plain getter and setter, carrying
 * one permission entry's text and switch data. The setters do no checking, so any field may be
 * null or empty.
 */
package com.elraro.gola.model;

import java.io.Serializable;

/**
 * The fields are public as well as wrapped by accessors, so callers may read or write them
 * directly and bypass the setters.
 */
public class AuthorityBean implements Serializable {
    public String name;//权限名称
    public String switchName;//开关名称
    public String explainText;//权限说明
    public String banner;//banner地址
    public String authorityType;//权限类型

    public String getAuthorityType() {
        return authorityType;
    }

    public String getBanner() {
        return banner;
    }

    public String getExplainText() {
        return explainText;
    }

    public String getName() {
        return name;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }
}
