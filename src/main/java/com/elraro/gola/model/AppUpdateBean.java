/*
 * Serializable holder for update data: a description, a version string, a version code, a minimum
 * version code and a full URL. Every field is a String that can be read directly or through its
 * getter.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {

    public String desc;
    /**
     * minVersionCode and versionCode are Strings, so comparing them needs numeric parsing first.
     * Compared as text, "9" sorts after "10".
     */
    public String minVersionCode;
    public String version;
    public String versionCode;
    public String fullUrl;

    public String getDesc() {
        return desc;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public String getMinVersionCode() {
        return minVersionCode;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void setMinVersionCode(String minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
