/*
 * Holds video display settings: a play delay in seconds stored as text, a list of home popup
 * numbers and a video switch, each with plain accessors.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class VideoDisplayConfigBean implements Serializable {

    public String afterPlaySecond;
    /**
     * The list is stored by reference without copying and has no default, so it stays null until
     * set.
     */
    public List<String> homePopNos;
    public String videoSwitch;

    public String getAfterPlaySecond() {
        return afterPlaySecond;
    }

    public void setAfterPlaySecond(String afterPlaySecond) {
        this.afterPlaySecond = afterPlaySecond;
    }

    public List<String> getHomePopNos() {
        return homePopNos;
    }

    public void setHomePopNos(List<String> homePopNos) {
        this.homePopNos = homePopNos;
    }

    public String getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(String videoSwitch) {
        this.videoSwitch = videoSwitch;
    }
}
