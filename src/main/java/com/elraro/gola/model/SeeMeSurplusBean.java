/*
 * Read-only reply holder; a missing result key parses as false and a missing actionType as 0.
 */
package com.elraro.gola.model;

/**
 * Answer of a 'who saw me' unlock: whether it worked and what to do next (actionType).
 */
public class SeeMeSurplusBean {
    private boolean result;
    private int actionType;

    public boolean isResult() {
        return result;
    }

    public int getActionType() {
        return actionType;
    }
}
