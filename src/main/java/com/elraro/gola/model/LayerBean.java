/*
 * Serializable holder for a title, a subtitle and an ArrayList of content strings, with plain
 * accessors and a readable toString.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LayerBean implements Serializable {

    public String title;
    public String subTitle;
    public ArrayList<String> contents;

    public ArrayList<String> getContents() {
        return contents;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Wraps title and subTitle in single quotes and prints contents through the list's own
        // toString; a null field shows as the text null rather than throwing.
        return "LayerBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", contents=" + contents +
                '}';
    }
}
