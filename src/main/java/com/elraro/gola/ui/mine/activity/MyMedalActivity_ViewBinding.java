/*
 * Fills the activity's @BindView fields with views looked up by id in a root view, which is the
 * window's decor view when none is given. unbind nulls the same fields and can run only once per
 * binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMedalActivity_ViewBinding implements Unbinder {

    public MyMedalActivity target;

    @UiThread
    public MyMedalActivity_ViewBinding(MyMedalActivity target) {
        // Binding without an explicit root looks views up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMedalActivity_ViewBinding(MyMedalActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes the lookup throw and names the field in
        // the message.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvRight'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_act_medal, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_medal, "field 'recyclerView'", RecyclerView.class);
        target.rvActMedalTitle = Utils.findRequiredViewAsType(source, R.id.rv_act_medal_title, "field 'rvActMedalTitle'", RecyclerView.class);
        // positionView is declared as a plain View, so no type cast is needed.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMedalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The binding forgets its target before clearing the fields, so a second unbind call hits
        // the check above.
        this.target = null;

        target.tvRight = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.rvActMedalTitle = null;
        target.positionView = null;
    }
}
