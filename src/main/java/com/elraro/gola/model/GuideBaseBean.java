/*
 * Base for guide messages: a type string, a title and a separate integer type field that code
 * fills in itself.
 */
package com.elraro.gola.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GuideBaseBean implements Serializable {
    public String type;
    public String title;
    /**
     * Both directions are turned off, so a Gson built with excludeFieldsWithoutExposeAnnotation
     * never reads or writes it. It keeps its default of 0 until set through the setter.
     */
    @Expose(deserialize = false, serialize = false)
    public int guideTypeInt; // 引导消息的类型

    public int getGuideTypeInt() {
        return guideTypeInt;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setGuideTypeInt(int guideTypeInt) {
        this.guideTypeInt = guideTypeInt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
