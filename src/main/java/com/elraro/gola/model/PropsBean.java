/*
 * Models a three-level tree for Java serialization. PropsBean holds a list of categories, and each
 * PropsCategoryListBean holds its labels and a list of PropsListBean items. Every level implements
 * Serializable because serializing the outer object reaches each nested element, and any element
 * that is not serializable would make it fail. All fields are public and nothing is computed, so
 * every default and range rule is left to the code that fills or reads the tree.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class PropsBean implements Serializable {

    /**
     * This field is null until it is set, so callers must check it before iterating. The getter
     * hands back the same list reference, so an edit through it changes this object.
     */
    public List<PropsCategoryListBean> propsCategoryList;

    public List<PropsCategoryListBean> getPropsCategoryList() {
        return propsCategoryList;
    }

    public void setPropsCategoryList(List<PropsCategoryListBean> propsCategoryList) {
        this.propsCategoryList = propsCategoryList;
    }

    /**
     * Holds one category: its identifier, display name and tips, together with the items that
     * belong to it.
     */
    public static class PropsCategoryListBean implements Serializable {

        public String category;
        public String name;
        /**
         * tips exists at both the category level and the item level. The two are separate fields,
         * and nothing here falls back from one to the other.
         */
        public String tips;
        /**
         * This list is null until set, like the outer list.
         */
        public List<PropsListBean> propsList;

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public List<PropsListBean> getPropsList() {
            return propsList;
        }

        public String getTips() {
            return tips;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPropsList(List<PropsListBean> propsList) {
            this.propsList = propsList;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public static class PropsListBean implements Serializable{

            public String buttonName;
            /**
             * checkBoxShow and checkBoxStatus are ints, so a value missing from the source reads
             * as 0; what each number means is decided wherever they are read.
             */
            public int checkBoxShow;
            public int checkBoxStatus;
            public String checkBoxText;
            public String content;
            /**
             * gotoUrl is a plain string and is not checked to be a valid URL.
             */
            public String gotoUrl;
            public String img;
            public String name;
            public String tips;
            /**
             * type and userConfigType are free strings with no enforced set of values.
             */
            public String type;
            public String userConfigType;

            public String getButtonName() {
                return buttonName;
            }

            public int getCheckBoxShow() {
                return checkBoxShow;
            }

            public int getCheckBoxStatus() {
                return checkBoxStatus;
            }

            public String getCheckBoxText() {
                return checkBoxText;
            }

            public String getContent() {
                return content;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getTips() {
                return tips;
            }

            public String getType() {
                return type;
            }

            public String getUserConfigType() {
                return userConfigType;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public void setCheckBoxShow(int checkBoxShow) {
                this.checkBoxShow = checkBoxShow;
            }

            public void setCheckBoxStatus(int checkBoxStatus) {
                this.checkBoxStatus = checkBoxStatus;
            }

            public void setCheckBoxText(String checkBoxText) {
                this.checkBoxText = checkBoxText;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setGotoUrl(String gotoUrl) {
                this.gotoUrl = gotoUrl;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserConfigType(String userConfigType) {
                this.userConfigType = userConfigType;
            }
        }
    }
}
