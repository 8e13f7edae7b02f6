/*
 * Serializable set of popup strings: content, button name, title, sex, and a list of filter info
 * strings. Each field is public with a plain getter and setter, so callers may go through either;
 * nothing is checked or given a default, so every field starts null until set.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class MessageBoomPopInfoBean implements Serializable {
    public String content;
    public String buttonName;
    public String title;
    public String sex;
    public List<String> filterInfo;

    public String getButtonName() {
        return buttonName;
    }

    public String getContent() {
        return content;
    }

    public List<String> getFilterInfo() {
        return filterInfo;
    }

    public String getSex() {
        return sex;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFilterInfo(List<String> filterInfo) {
        this.filterInfo = filterInfo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
