/*
 * Looks up PropsActivity's seven views under a root view, assigns them to its fields, and nulls
 * them all again in unbind. Every lookup is required, so a missing id or a wrong class throws
 * during construction and names the field. The single-argument constructor searches the window's
 * decor view, so the activity's layout must be set first. target is the only state, and it is null
 * once unbound.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class PropsActivity_ViewBinding implements Unbinder {
    public PropsActivity target;

    @UiThread
    public PropsActivity_ViewBinding(PropsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PropsActivity_ViewBinding(PropsActivity target, View source) {
        this.target = target;

        target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_props_vip_title, "field 'tvVipTitle'",
                TextView.class);
        target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_act_props_vip_tips, "field 'tvVipTips'",
                TextView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_props_list_title, "field 'tvListTitle'",
                TextView.class);
        target.tvListTips = Utils.findRequiredViewAsType(source, R.id.tv_act_props_list_tips, "field 'tvListTips'",
                TextView.class);
        target.rvProps = Utils.findRequiredViewAsType(source, R.id.rv_act_props, "field 'rvProps'", RecyclerView.class);
        target.rvPropsTop = Utils.findRequiredViewAsType(source, R.id.rv_act_props_top, "field 'rvPropsTop'",
                RecyclerView.class);
        // positionView only needs to be some View. PropsActivity later sets its height.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    }

    /**
     * A second call throws because the first call cleared target. Nulling the fields drops the
     * activity's links to its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        PropsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVipTitle = null;
        target.tvVipTips = null;
        target.tvListTitle = null;
        target.tvListTips = null;
        target.rvProps = null;
        target.rvPropsTop = null;
        target.positionView = null;
    }
}
