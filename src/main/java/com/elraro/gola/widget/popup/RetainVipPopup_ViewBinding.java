/*
 * Wires RetainVipPopup to its layout. Six views are looked up and cast straight into the popup's
 * fields. The close image and the button are also given debounced click handlers for doClose and
 * doGetFreeGift and kept here for unbind. unbind can run once: it nulls all eight view fields,
 * removes the two listeners and throws if called again.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class RetainVipPopup_ViewBinding implements Unbinder {
    public RetainVipPopup target;

    /**
     * Only the two clickable views are kept, because only they have listeners to remove.
     */
    public View closeView;
    public View btnView;

    @UiThread
    public RetainVipPopup_ViewBinding(final RetainVipPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts, throwing if the id is missing or the view
        // has a different type.
        target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_retain_vip_content, "field 'ctlContainer'", ConstraintLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_vip_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_vip_time, "field 'tvTime'", TextView.class);
        target.ivGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_retain_vip_img, "field 'ivGiftImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_pop_retain_vip_close, "field 'ivClose' and method 'doClose'");
        target.ivClose = Utils.castView(view, R.id.iv_pop_retain_vip_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // This handler on ivClose is replaced if loadRetainData later sets its own listener on the
        // same view, because a view holds one click listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClose(p0);
            }
        });
        target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_vip_sub_desc, "field 'tvSubDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pop_retain_vip_btn, "field 'tvBtn' and method 'doGetFreeGift'");
        target.tvBtn = Utils.castView(view, R.id.tv_pop_retain_vip_btn, "field 'tvBtn'", TextView.class);
        btnView = view;
        // Debouncing ignores repeat taps until the main thread re-enables handling, so one double
        // tap constructs only one BuyVipPopupWindow.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_retain_vip, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetainVipPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first turns a repeated unbind into the exception above.
        this.target = null;

        target.ctlContainer = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.ivGiftImg = null;
        target.ivClose = null;
        target.tvSubDesc = null;
        target.tvBtn = null;
        target.progressBar = null;

        // Removing the listeners stops the views from reaching the popup through their click
        // handlers.
        closeView.setOnClickListener(null);
        closeView = null;
        btnView.setOnClickListener(null);
        btnView = null;
    }
}
