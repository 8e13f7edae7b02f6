/*
 * Holds one media item's URL together with an audit status, an add size and a delete flag, all
 * serializable and mutable through plain getters and setters; the two constructors differ only in
 * whether the audit status is given or left at the int default of 0.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class ImageAudioType implements Serializable {
    public String url;
    public int auditStatus;
    /**
     * Starts at -1, which neither constructor changes; only setAddSize replaces it.
     */
    public int addSize = -1;
    /**
     * Starts true under both constructors; only setDelete clears it.
     */
    public boolean delete = true;

    public ImageAudioType(String url) {
        this.url = url;
    }

    public ImageAudioType(String url, int auditStatus) {
        this.url = url;
        this.auditStatus = auditStatus;
    }

    public int getAddSize() {
        return addSize;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setAddSize(int addSize) {
        this.addSize = addSize;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
