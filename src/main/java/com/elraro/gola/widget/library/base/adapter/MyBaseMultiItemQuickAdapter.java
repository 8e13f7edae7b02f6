/*
 * Base for multi-type list adapters: the constructor installs a SimpleLoadMoreView as the
 * load-more footer, and every setEmptyView overload first clears the data list and then hands the
 * empty view to the parent class.
 */
package com.elraro.gola.widget.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.List;

public abstract class MyBaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    /**
     * The same instance is passed to setLoadMoreView, so callers can reach the footer through this
     * field or getPlaceholder.
     */
    public LoadMoreView placeholder;

    public MyBaseMultiItemQuickAdapter(List<T> data) {
        super(data);
        placeholder = new SimpleLoadMoreView();
        setLoadMoreView(placeholder);
    }

    public LoadMoreView getPlaceholder() {
        return placeholder;
    }

    @Override
    public void setEmptyView(int emptyLayoutId) {
        // The data is cleared before the parent stores the empty view, so the list is empty
        // whenever an empty view goes in.
        setNewData(null);
        super.setEmptyView(emptyLayoutId);
    }

    @Override
    public void setEmptyView(int emptyLayoutId, ViewGroup parent) {
        setNewData(null);
        super.setEmptyView(emptyLayoutId,parent);
    }

    @Override
    public void setEmptyView(View emptyView) {
        setNewData(null);
        super.setEmptyView(emptyView);
    }
}
