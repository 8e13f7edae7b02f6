/*
 * Holds just the QR code URL, which a caller can also set locally.
 */
package com.elraro.gola.model;

/**
 * The data of a share long-poster: the URL its QR code encodes.
 */
public class LongPosterBean {
    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
