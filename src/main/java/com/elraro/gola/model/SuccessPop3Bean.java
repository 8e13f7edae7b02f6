/*
 * Serializable holder for the third popup with a single image URL, null when absent.
 */
package com.elraro.gola.model;

import java.io.Serializable;

/**
 * Content of VIP purchase success popup 3: its picture.
 */
public class SuccessPop3Bean implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
