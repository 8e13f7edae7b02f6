/*
 * Binds the refresh layout and the RecyclerView of LoatheActivity into its fields, searching the
 * window's decor view when no root is given. unbind nulls both fields and throws if it is called
 * again, because target being null marks the binding as cleared.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoatheActivity_ViewBinding implements Unbinder {
    public LoatheActivity target;

    @UiThread
    public LoatheActivity_ViewBinding(LoatheActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoatheActivity_ViewBinding(LoatheActivity target, View source) {
        this.target = target;

        // The lookup fails with an exception if the id is missing or is not a SmartRefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_act_loathe, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_loathe, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoatheActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
