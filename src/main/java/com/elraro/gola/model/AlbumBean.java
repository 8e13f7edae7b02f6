/*
 * Holds the list of photo entries, each wrapping one image URL. The list has no setter and stays
 * null until something fills the field, while an entry's URL can be set directly.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * The user's photo album.
 */
public class AlbumBean {
    private List<UserPhotoListBean> userPhotoList;

    public List<UserPhotoListBean> getUserPhotoList() {
        return userPhotoList;
    }

    public static class UserPhotoListBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
