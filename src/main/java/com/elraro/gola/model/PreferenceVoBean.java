/*
 * Pairs a text value with a checkMatched value, both held as strings with plain accessors;
 * checkMatched is never turned into a boolean here, so callers work with its raw text.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class PreferenceVoBean implements Serializable{
    public String checkMatched;
    public String text;

    public String getCheckMatched() {
        return checkMatched;
    }

    public String getText() {
        return text;
    }

    public void setCheckMatched(String checkMatched) {
        this.checkMatched = checkMatched;
    }

    public void setText(String text) {
        this.text = text;
    }

}
