/*
 * A recursive tree node: each region's children list holds RegionBeans of the same shape, so one
 * root list describes every level, and the getters hand back the public fields unchanged.
 */
package com.elraro.gola.widget.library.type;

import java.util.List;

/**
 * A node of the region tree in adcode.json: province, city or district, with its sub-regions.
 */
public class RegionBean {
    public String label;
    public int value;
    public List<RegionBean> children;

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public List<RegionBean> getChildren() {
        return children;
    }
}
