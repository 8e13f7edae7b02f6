/*
 * Describes one medal through image URL, name, description, status, id and type strings, and also
 * serves as a row in a multi-type list adapter through MultiItemEntity. getItemType always returns
 * 1, while MedalGroupType returns 2, so one list can mix medal rows with group header rows. Two
 * display fields carry Gson Expose annotations that turn off reading them from JSON.
 */
package com.elraro.gola.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MedalBean implements Serializable, MultiItemEntity {
    public String checkedImgUrl;
    public String imgUrl;
    public String medalDesc;
    public String medalName;
    public String medalStatus;
    public String userImgUrl;
    public String id;
    public String type;
    /**
     * Gson honors Expose only when built with excludeFieldsWithoutExposeAnnotation; in that mode
     * groupTypeName may be written but is never filled when reading JSON.
     */
    @Expose(deserialize = false)
    public String groupTypeName;
    /**
     * Skipped on read in the same way; the field keeps its is prefix while the accessors are
     * isSelected() and setSelected().
     */
    @Expose(deserialize = false)
    public boolean isSelected;

    public String getCheckedImgUrl() {
        return checkedImgUrl;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMedalDesc() {
        return medalDesc;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getMedalStatus() {
        return medalStatus;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCheckedImgUrl(String checkedImgUrl) {
        this.checkedImgUrl = checkedImgUrl;
    }

    public void setGroupTypeName(String groupTypeName) {
        this.groupTypeName = groupTypeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMedalDesc(String medalDesc) {
        this.medalDesc = medalDesc;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public void setMedalStatus(String medalStatus) {
        this.medalStatus = medalStatus;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Constant for every medal, so an adapter can tell medal rows from MedalGroupType headers,
     * which report 2.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
