/*
 * Serializable pairing of a type name with a list of MedalBean entries; both are set and returned
 * as given, with no checks.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class ChatLockBean implements Serializable {
    public List<MedalBean> medals;
    public String typeName;

    public List<MedalBean> getMedals() {
        return medals;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
