/*
 * Binds OtherUserMedalActivity's three @BindView fields to views found by id in a source view;
 * unbind sets them to null again. The one-argument constructor uses the window's decor view as the
 * source.
 */
package com.elraro.gola.ui.medal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherUserMedalActivity_ViewBinding implements Unbinder {
    public OtherUserMedalActivity target;

    @UiThread
    public OtherUserMedalActivity_ViewBinding(OtherUserMedalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherUserMedalActivity_ViewBinding(OtherUserMedalActivity target, View source) {
        this.target = target;

        // Lookups go by resource id and type; the message string names the field in any failure
        // the helper reports.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_medal, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_medal, "field 'recyclerView'", RecyclerView.class);
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherUserMedalActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.positionView = null;
    }
}
