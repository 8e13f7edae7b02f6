/*
 * Holds only the gift list, which is null until filled.
 */
package com.elraro.gola.model;

import java.util.List;

/**
 * The restrain-chat popup data.
 */
public class RestrainPopBean {
    private List<GiftVoBean> gifts;

    public List<GiftVoBean> getGifts() {
        return gifts;
    }
}
