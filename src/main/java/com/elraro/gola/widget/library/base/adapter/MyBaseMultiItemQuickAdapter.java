package com.elraro.gola.widget.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import e.j.a.b.a.b.c_2;
import e.j.a.b.a.d.a_2;
import e.j.a.b.a.d.b_2;

import java.util.List;

/**
 * Every subclass gets its own placeholder instance. It is created and passed to q0 in the
 * constructor, and getPlaceholder returns that same object.
 */
public abstract class MyBaseMultiItemQuickAdapter<T extends c_2, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public a_2 placeholder;

    public MyBaseMultiItemQuickAdapter(List<T> data) {
        super(data);
        placeholder = new b_2();
        q0(placeholder);
    }

    public a_2 getPlaceholder() {
        return placeholder;
    }

    /**
     * Each empty-view setter first drops the current items through setNewData(null). Installing an
     * empty view therefore always discards existing data.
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
