/*
 * Serializable wrapper around one list of GiftVoBean entries; the setter stores the given list
 * reference and the getter returns that same reference.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class BagPopBean implements Serializable {
    public List<GiftVoBean> gifts;

    public List<GiftVoBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftVoBean> gifts) {
        this.gifts = gifts;
    }
}
