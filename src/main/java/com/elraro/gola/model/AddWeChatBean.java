/*
 * Serializable holder for an int checkBox value, its label text and a vmessage string. Each has a
 * plain getter and setter.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class AddWeChatBean implements Serializable {

    /**
     * An int rather than a boolean, so it reads 0 when unset and any number is accepted.
     */
    public int checkBox;
    public String checkBoxText;
    public String vmessage;

    public int getCheckBox() {
        return checkBox;
    }

    public String getCheckBoxText() {
        return checkBoxText;
    }

    public String getVmessage() {
        return vmessage;
    }

    public void setCheckBox(int checkBox) {
        this.checkBox = checkBox;
    }

    public void setCheckBoxText(String checkBoxText) {
        this.checkBoxText = checkBoxText;
    }

    public void setVmessage(String vmessage) {
        this.vmessage = vmessage;
    }
}
