// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in this generation): only the members the app calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
