/*
 * Assigns the popup's title text view and buy button from the inflated layout, throwing if either
 * id is missing or has another type, and clears both fields on unbind.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class BuyBoomPop_ViewBinding implements Unbinder {
    public BuyBoomPop target;

    @UiThread
    public BuyBoomPop_ViewBinding(BuyBoomPop target, View source) {
        this.target = target;

        target.tvTiele = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_boom_title, "field 'tvTiele'", TextView.class);
        target.btnBuyBoom = Utils.findRequiredViewAsType(source, R.id.btn_pop_buy_boom, "field 'btnBuyBoom'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target was already cleared.
        BuyBoomPop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTiele = null;
        target.btnBuyBoom = null;
    }
}
