/*
 * Holds one response made of three parts: an ordered list of image-and-link entries, a single
 * bottom image-and-link entry, and a message bar record. Accessors read and write the public
 * fields directly, with no checks or copies. Nested static classes carry each part, and all are
 * Serializable so the whole object graph serializes together. Any part is null until set.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and breaks
 * reading older serialized forms.
 */
public class MovingBannerBean implements Serializable {

    /**
     * Stored by reference, and a null list differs from an empty one; callers iterating it must
     * check for null first.
     */
    public List<BannersBean> banners;
    public BottomEntryBean bottomEntry;
    public DtoBean dto;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public BottomEntryBean getBottomEntry() {
        return bottomEntry;
    }

    public DtoBean getDto() {
        return dto;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setBottomEntry(BottomEntryBean bottomEntry) {
        this.bottomEntry = bottomEntry;
    }

    public void setDto(DtoBean dto) {
        this.dto = dto;
    }

    /**
     * BottomEntryBean and BannersBean have the same two fields but are distinct types, so one
     * cannot stand in for the other without copying.
     */
    public static class BottomEntryBean implements Serializable{

        public String imgUrl;
        public String gotoUrl;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * Matches MineBriefBean.WarnDtoBean field for field, yet is a separate class; its color fields
     * are uninterpreted strings.
     */
    public static class DtoBean implements Serializable{

        public String msg;
        public String leftIcon;
        public String gotoUrl;
        public String btnName;
        public String backGroundColor;
        public String anoColor;
        public String normalColor;
        public String btnColor;

        public String getAnoColor() {
            return anoColor;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getLeftIcon() {
            return leftIcon;
        }

        public String getMsg() {
            return msg;
        }

        public String getNormalColor() {
            return normalColor;
        }

        public void setAnoColor(String anoColor) {
            this.anoColor = anoColor;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public void setBtnColor(String btnColor) {
            this.btnColor = btnColor;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setLeftIcon(String leftIcon) {
            this.leftIcon = leftIcon;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }
    }

    /**
     * Element type of banners; entries keep the order they were given in, as nothing here sorts
     * them.
     */
    public static class BannersBean implements Serializable{

        public String imgUrl;
        public String gotoUrl;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
