/*
 * Binds the amount and description text views of CouponPopup, and sends taps on the coupon button
 * to doNextAfterGetCoupon. The button has no field in the popup, so only couponButtonView here
 * holds it, which lets unbind remove its listener. A second unbind throws.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class CouponPopup_ViewBinding implements Unbinder {
    public CouponPopup target;
    public View couponButtonView;

    @UiThread
    public CouponPopup_ViewBinding(final CouponPopup target, View source) {
        this.target = target;
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_pop_coupon_amount, "field 'tvAmount'", TextView.class);
        target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_coupon_desc, "field 'tvCouponDesc'", TextView.class);
        // The error text names only the method, because this view is bound for its click and not
        // to a field. A missing id still fails here, just as the field lookups do.
        View view = Utils.findRequiredView(source, R.id.tv_pop_coupon_btn, "method 'doNextAfterGetCoupon'");
        this.couponButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doNextAfterGetCoupon(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvAmount = null;
        target.tvCouponDesc = null;
        // Detaching the listener stops a later tap from calling into a popup whose fields are
        // already null.
        this.couponButtonView.setOnClickListener(null);
        this.couponButtonView = null;
    }
}
