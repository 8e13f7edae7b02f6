/*
 * Header row for a multi-type list, carrying only a type name; getItemType returns 2 for every
 * instance.
 */
package com.elraro.gola.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MedalGroupType implements MultiItemEntity {
    public String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
