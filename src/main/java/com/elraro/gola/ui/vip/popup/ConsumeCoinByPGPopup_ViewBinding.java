/*
 * Binds the five view fields of ConsumeCoinByPGPopup to the inflated layout, and routes taps on
 * the close icon and the buy button to doClose and doBuyCoins. The two clickable views are kept in
 * closeView and buyButtonView so unbind can detach their listeners after nulling the fields.
 * unbind works once per binding and throws if called again.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class ConsumeCoinByPGPopup_ViewBinding implements Unbinder {
    public ConsumeCoinByPGPopup target;
    public View closeView;
    public View buyButtonView;

    @UiThread
    public ConsumeCoinByPGPopup_ViewBinding(final ConsumeCoinByPGPopup target, View source) {
        this.target = target;
        target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl__pop_cs_coin_container, "field 'ctlContainer'", ConstraintLayout.class);
        target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_pop_cs_coin_icon, "field 'ivTopIcon'", ImageView.class);
        // Views that also carry a click method are found untyped first and then cast into the
        // field. The error text therefore names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.iv_pop_cs_coin_close, "field 'ivDismiss' and method 'doClose'");
        target.ivDismiss = Utils.castView(view, R.id.iv_pop_cs_coin_close, "field 'ivDismiss'", ImageView.class);
        this.closeView = view;
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself on a later
        // main-thread pass, which limits duplicate calls to doClose and doBuyCoins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doClose(v);
            }
        });
        target.rlvCoins = Utils.findRequiredViewAsType(source, R.id.rlv_pop_cs_coin, "field 'rlvCoins'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_pop_cs_coin_btn, "field 'tvBtn' and method 'doBuyCoins'");
        target.tvBtn = Utils.castView(view2, R.id.tv_pop_cs_coin_btn, "field 'tvBtn'", TextView.class);
        this.buyButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doBuyCoins(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeCoinByPGPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ctlContainer = null;
        target.ivTopIcon = null;
        target.ivDismiss = null;
        target.rlvCoins = null;
        target.tvBtn = null;
        // The listeners are removed before the views are released, so the views no longer hold
        // callbacks into the popup.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.buyButtonView.setOnClickListener(null);
        this.buyButtonView = null;
    }
}
