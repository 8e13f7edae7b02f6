/*
 * Binds the views of ActivityAlertPopNew: the constructor looks up the eight views in the inflated
 * source by ID and assigns them to the popup's public fields, and unbind clears them. Each ID and
 * class must match the popup's @BindView annotations and the layout. findRequiredViewAsType fails
 * when a view is missing or has another type, and the field name string is used in its error
 * message.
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

public class ActivityAlertPopNew_ViewBinding implements Unbinder {
    public ActivityAlertPopNew target;

    /**
     * Runs once per ButterKnife.bind call, on the UI thread, after the layout has been inflated.
     */
    @UiThread
    public ActivityAlertPopNew_ViewBinding(ActivityAlertPopNew target, View source) {
        this.target = target;

        target.ivAlert = Utils.findRequiredViewAsType(source, R.id.iv_pop_activity_alert, "field 'ivAlert'", ImageView.class);
        target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_activity_alert_finger, "field 'ivFinger'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_content, "field 'tvContent'", TextView.class);
        target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_btn, "field 'tvBtn'", TextView.class);
        target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_img, "field 'tvImg'", TextView.class);
        target.tvBtnImg = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_btn_img, "field 'tvBtnImg'", TextView.class);
        target.tvBuble = Utils.findRequiredViewAsType(source, R.id.tv_pop_activity_alert_buble, "field 'tvBuble'", TextView.class);
        target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_activity_alert, "field 'ctContainer'", QMUIConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAlertPopNew target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the popup's references to the inflated views.
        target.ivAlert = null;
        target.ivFinger = null;
        target.tvContent = null;
        target.tvBtn = null;
        target.tvImg = null;
        target.tvBtnImg = null;
        target.tvBuble = null;
        target.ctContainer = null;
    }
}
