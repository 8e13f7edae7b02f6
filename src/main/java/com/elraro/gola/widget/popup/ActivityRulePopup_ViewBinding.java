/*
 * Binds the four views of ActivityRulePopup by ID into its public fields when ButterKnife.bind
 * runs, and unbind nulls them. Each ID and class must agree with the popup's @BindView annotations
 * and the layout, or findRequiredViewAsType fails with an error naming the field.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class ActivityRulePopup_ViewBinding implements Unbinder {
    public ActivityRulePopup target;

    /**
     * Called on the UI thread from ActivityRulePopup.onCreateContentView with the freshly inflated
     * view.
     */
    @UiThread
    public ActivityRulePopup_ViewBinding(ActivityRulePopup target, View source) {
        this.target = target;

        target.rvDeatail = Utils.findRequiredViewAsType(source, R.id.rv_pop_activity_detail, "field 'rvDeatail'", RecyclerView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_detail_subtitle, "field 'tvSubtitle'", TextView.class);
        target.ctDetail = Utils.findRequiredViewAsType(source, R.id.ct_pop_activity_detail, "field 'ctDetail'", ConstraintLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_activity_rule_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityRulePopup target = this.target;
        // target is nulled on the first unbind, so a repeated unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDeatail = null;
        target.tvSubtitle = null;
        target.ctDetail = null;
        target.ivClose = null;
    }
}
