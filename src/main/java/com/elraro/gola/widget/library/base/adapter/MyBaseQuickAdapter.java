/*
 * Base for single-layout list adapters. Each constructor installs a SimpleLoadMoreView as the
 * load-more footer and keeps it in placeholder. Each setEmptyView overload clears the data list
 * first and then lets the parent class attach the empty view.
 */
package com.elraro.gola.widget.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.List;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * This holds the same footer instance that each constructor registers with setLoadMoreView,
     * and getPlaceholder returns it.
     */
    public LoadMoreView placeholder;

    /**
     * All three constructors repeat the footer setup after super, so no construction path leaves
     * the adapter with the library's default footer.
     */
    public MyBaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        placeholder = new SimpleLoadMoreView();
        setLoadMoreView(placeholder);
    }

    public MyBaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        placeholder = new SimpleLoadMoreView();
        setLoadMoreView(placeholder);
    }

    public MyBaseQuickAdapter(@Nullable List<T> data) {
        super(data);
        placeholder = new SimpleLoadMoreView();
        setLoadMoreView(placeholder);
    }

    public LoadMoreView getPlaceholder() {
        return placeholder;
    }

    @Override
    public void setEmptyView(int emptyLayoutId) {
        // The data is set to null before the empty view is attached, so an empty view never sits
        // beside leftover rows.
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
