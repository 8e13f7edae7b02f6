/*
 * Describes one received gift by id, name, two image URLs and a count. All five values are strings
 * set together by the constructor and changeable later through setters.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class GiftReceivedBean implements Serializable {
    public String id;
    public String name;
    public String normalUrl;
    public String blackUrl;
    public String receivedCount;

    /**
     * The only constructor, so the class has no no-argument constructor. All five parameters are
     * Strings, so the compiler cannot catch two of them being passed in swapped order; callers
     * must keep the order id, name, normalUrl, blackUrl, receivedCount.
     */
    public GiftReceivedBean(String id, String name, String normalUrl, String blackUrl, String receivedCount) {
        this.id = id;
        this.name = name;
        this.normalUrl = normalUrl;
        this.blackUrl = blackUrl;
        this.receivedCount = receivedCount;
    }

    public String getBlackUrl() {
        return blackUrl;
    }

    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    /**
     * The count stays a string, so any arithmetic on it needs parsing by the caller.
     */
    public String getReceivedCount() {
        return receivedCount;
    }

    public void setBlackUrl(String blackUrl) {
        this.blackUrl = blackUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }
}
