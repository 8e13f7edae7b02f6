/*
 * Holds eight string values with public fields and matching accessors, and has no logic of its
 * own.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class WarnDtoBean implements Serializable {

    public String msg;
    public String leftIcon;
    /**
     * gotoUrl is stored as given, with no check that it forms a valid URL.
     */
    public String gotoUrl;
    /**
     * The four color fields are plain Strings: no format is parsed or validated here, so a
     * malformed color passes through unchanged to whatever reads it.
     */
    public String backGroundColor;
    public String anoColor;
    public String btnColor;
    public String btnName;
    /**
     * normalColor is set independently of backGroundColor, anoColor and btnColor, and the class
     * applies no default when any of them is null.
     */
    public String normalColor;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(String leftIcon) {
        this.leftIcon = leftIcon;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public String getAnoColor() {
        return anoColor;
    }

    public void setAnoColor(String anoColor) {
        this.anoColor = anoColor;
    }

    public String getBtnColor() {
        return btnColor;
    }

    public void setBtnColor(String btnColor) {
        this.btnColor = btnColor;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }


    public String getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(String normalColor) {
        this.normalColor = normalColor;
    }
}
