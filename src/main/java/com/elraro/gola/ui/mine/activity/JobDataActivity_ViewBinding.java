/*
 * Finds the placeholder view and the two ListViews of JobDataActivity and assigns them to its
 * fields; unbind nulls them. A second unbind throws, because target being null marks the binding
 * as cleared.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class JobDataActivity_ViewBinding implements Unbinder {
    public JobDataActivity target;

    @UiThread
    public JobDataActivity_ViewBinding(JobDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobDataActivity_ViewBinding(JobDataActivity target, View source) {
        this.target = target;

        // The placeholder is bound as a plain View, so no type check is done.
        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        // The lookup throws if the id is missing or is not a ListView.
        target.lv_name = Utils.findRequiredViewAsType(source, R.id.lv_name, "field 'lv_name'", ListView.class);
        target.lv_name_two = Utils.findRequiredViewAsType(source, R.id.lv_name_two, "field 'lv_name_two'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JobDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.positionView = null;
        target.lv_name = null;
        target.lv_name_two = null;
    }
}
