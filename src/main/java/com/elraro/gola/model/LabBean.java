/*
 * Serializable pairing of a group name with its list of label strings, exposed through plain
 * getters and setters with no checks.
 */
package com.elraro.gola.model;

import java.io.Serializable;
import java.util.List;

public class LabBean implements Serializable {
    public String groupName;
    public List<String> labels;

    public String getGroupName() {
        return groupName;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
