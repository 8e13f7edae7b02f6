/*
 * Holds one quick-pairing recommendation: button text, content, a result string and the number of
 * seconds the button stays disabled, each with plain accessors.
 */
package com.elraro.gola.model;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 快速配对
 * </pre>
 */
public class QuickRecBean implements Serializable {

    public String buttonName;
    public String content;
    /**
     * This value is in seconds and is 0 when absent. Negative values are not rejected, so any
     * countdown built on it must guard its own range.
     */
    public int leftSeconds;//剩余按钮不可点的时间
    public String recResult;

    public String getButtonName() {
        return buttonName;
    }

    public String getContent() {
        return content;
    }

    public int getLeftSeconds() {
        return leftSeconds;
    }

    public String getRecResult() {
        return recResult;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLeftSeconds(int leftSeconds) {
        this.leftSeconds = leftSeconds;
    }

    public void setRecResult(String recResult) {
        this.recResult = recResult;
    }
}
