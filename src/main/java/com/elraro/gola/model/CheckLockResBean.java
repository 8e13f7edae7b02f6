/*
 * Serializable result holding a lock status string and a list of MedalBean entries, both stored
 * exactly as given.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class CheckLockResBean implements Serializable {
    public String lockStatus;
    /**
     * The medal list is null until set, so callers must check before iterating.
     */
    public List<MedalBean> lockMedals;

    public List<MedalBean> getLockMedals() {
        return lockMedals;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockMedals(List<MedalBean> lockMedals) {
        this.lockMedals = lockMedals;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }
}
