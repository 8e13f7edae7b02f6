/*
 * Holds a text, a gotoUrl string, an integer guideIndex and a list of DynamicBean entries, each
 * read or written directly by getters and setters that perform no checks.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class TopicWallBean implements Serializable {
    public String gotoUrl;
    public int guideIndex;
    public String text;
    public List<DynamicBean> topics;

    public String getGotoUrl() {
        return this.gotoUrl;
    }

    public int getGuideIndex() {
        return this.guideIndex;
    }

    public String getText() {
        return this.text;
    }

    public List<DynamicBean> getTopics() {
        return this.topics;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public void setGuideIndex(int guideIndex) {
        this.guideIndex = guideIndex;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change this
     * bean's topics.
     */
    public void setTopics(List<DynamicBean> topics) {
        this.topics = topics;
    }
}
