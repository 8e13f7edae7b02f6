/*
 * Holds a title, content, sub-content, an image link and a list of buttons as public fields with
 * pass-through accessors. ButtonsBean gives each button a name, a secondary name and a link
 * target. Both types are Serializable and do no validation.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class MsgLockPopBean implements Serializable {

    public String content;
    public String imgUrl;
    public String subContent;
    public String title;
    /**
     * May be null or empty; the list reference is stored and returned as is, so edits made through
     * getButtons change this bean.
     */
    public List<ButtonsBean> buttons;

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSubContent() {
        return subContent;
    }

    public String getTitle() {
        return title;
    }

    public void setButtons(List<ButtonsBean> buttons) {
        this.buttons = buttons;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class ButtonsBean implements Serializable {

        public String name;
        /**
         * subName is set independently of name and may be null even when name is present.
         */
        public String subName;
        public String gotoUrl;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getName() {
            return name;
        }

        public String getSubName() {
            return subName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }
    }
}
