package com.elraro.gola.widget.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import e.j.a.b.a.d.a_2;
import e.j.a.b.a.d.b_2;

import java.util.List;

/**
 * All three constructors create a fresh placeholder and pass it to q0 right after super, so the
 * setup is the same whichever constructor a subclass uses.
 */
public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public a_2 placeholder;

    public MyBaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        placeholder = new b_2();
        q0(placeholder);
    }

    public MyBaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        placeholder = new b_2();
        q0(placeholder);
    }

    public MyBaseQuickAdapter(@Nullable List<T> data) {
        super(data);
        placeholder = new b_2();
        q0(placeholder);
    }

    public a_2 getPlaceholder() {
        return placeholder;
    }

    /**
     * Existing items are cleared before the superclass call in all three empty-view setters. A
     * caller that sets an empty view on a filled adapter loses its data.
     */
    @Override
    public void g0(int emptyLayoutId) {
        setNewData(null);
        super.g0(emptyLayoutId);
    }

    @Override
    public void h0(int emptyLayoutId, ViewGroup parent) {
        setNewData(null);
        super.h0(emptyLayoutId,parent);
    }

    @Override
    public void setEmptyView(View emptyView) {
        setNewData(null);
        super.setEmptyView(emptyView);
    }
}
