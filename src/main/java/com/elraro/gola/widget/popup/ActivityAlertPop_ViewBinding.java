/*
 * Binds the four views of ActivityAlertPop by ID into its public fields when ButterKnife.bind
 * runs, and unbind clears them. The IDs and classes must match the @BindView annotations and the
 * layout, or findRequiredViewAsType fails with an error naming the field.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ActivityAlertPop_ViewBinding implements Unbinder {
    public ActivityAlertPop target;

    /**
     * Invoked on the UI thread from ButterKnife.bind in onCreateContentView.
     */
    @UiThread
    public ActivityAlertPop_ViewBinding(ActivityAlertPop target, View source) {
        this.target = target;

        target.ivAlert = Utils.findRequiredViewAsType(source, R.id.iv_pop_activity_alert, "field 'ivAlert'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_content, "field 'tvContent'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_btn, "field 'tvBtn'", TextView.class);
        target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_activity_alert, "field 'ctContainer'", QMUIConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAlertPop target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAlert = null;
        target.tvContent = null;
        target.tvBtn = null;
        target.ctContainer = null;
    }
}
