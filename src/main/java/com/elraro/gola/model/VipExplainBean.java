/*
 * Pairs an authority type with its explanation text, both public Strings with plain accessors;
 * VipProductBean holds a list of these as its explains.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class VipExplainBean implements Serializable {

    public String authorityType;
    public String explainText;

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public String getExplainText() {
        return explainText;
    }

    public void setExplainText(String explainText) {
        this.explainText = explainText;
    }
}
