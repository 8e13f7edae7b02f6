/*
 * Connects SuccessPop4's annotated fields and its button click to the views of an inflated layout,
 * and later disconnects them; ButterKnife.bind finds this class by the target's class name. The
 * constructor looks up each required view by id, and the button also gets a debounced click
 * listener that calls doGetFreeGift. unbind reverses this and can run only once.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class SuccessPop4_ViewBinding implements Unbinder {

    public SuccessPop4 target;
    public View btnView;

    @UiThread
    public SuccessPop4_ViewBinding(SuccessPop4 target, View view) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_pop_success_4_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(view, R.id.tv_pop_success_4_sub_subtitle, "field 'tvSubTitle'", TextView.class);
        target.rvContent = Utils.findRequiredViewAsType(view, R.id.rv_pop_success_4, "field 'rvContent'", RecyclerView.class);
        // The button is looked up once and serves both the tvBtn field and the click listener,
        // which is why its description names both.
        View view2 = Utils.findRequiredView(view, R.id.tv_pop_success_4_btn, "field 'tvBtn' and method 'doGetFreeGift'");
        target.tvBtn = Utils.castView(view2, R.id.tv_pop_success_4_btn, "field 'tvBtn'", TextView.class);
        btnView = view2;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap calls doGetFreeGift once.
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doGetFreeGift(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessPop4 target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.rvContent = null;
        target.tvBtn = null;

        btnView.setOnClickListener(null);
        btnView = null;

    }
}
