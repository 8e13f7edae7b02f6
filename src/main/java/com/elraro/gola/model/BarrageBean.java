/*
 * Serializable pair of barrage text and URL strings, set together by the only constructor and
 * changeable afterwards through setters.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class BarrageBean implements Serializable {

    public String barrageInfo;
    public String barrageUrl;

    /**
     * There is no no-argument constructor, so code that builds instances through a default
     * constructor cannot create this class.
     */
    public BarrageBean(String barrageInfo, String barrageUrl) {
        this.barrageInfo = barrageInfo;
        this.barrageUrl = barrageUrl;
    }

    public String getBarrageInfo() {
        return barrageInfo;
    }

    public void setBarrageInfo(String barrageInfo) {
        this.barrageInfo = barrageInfo;
    }

    public String getBarrageUrl() {
        return barrageUrl;
    }

    public void setBarrageUrl(String barrageUrl) {
        this.barrageUrl = barrageUrl;
    }
}
