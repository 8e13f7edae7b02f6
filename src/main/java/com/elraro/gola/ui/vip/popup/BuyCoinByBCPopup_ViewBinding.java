/*
 * Binds the BuyCoinByBCPopup layout: title, balance text, close icon, product list and
 * description. The balance text is wired to doViewMyCoins and the close icon to doClose, both
 * through debounced listeners. Those two views are kept so unbind can remove the listeners. unbind
 * may run only once and nulls every field it set.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class BuyCoinByBCPopup_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    public BuyCoinByBCPopup target;
    /**
     * Balance text kept only to detach its click listener in unbind.
     */
    public View remainCoinView;
    /**
     * Close icon kept only to detach its click listener in unbind.
     */
    public View dismissView;

    @UiThread
    public BuyCoinByBCPopup_ViewBinding(final BuyCoinByBCPopup buyCoinByBCPopup, View view) {
        this.target = buyCoinByBCPopup;
        buyCoinByBCPopup.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_pop_buy_coin_title, "field 'tvTitle'", TextView.class);
        // Looked up as a View so one instance becomes both the typed field and the click target.
        View remainView = Utils.findRequiredView(view, R.id.tv_pop_buy_coin_remain, "field 'tvRemainCoin' and method 'doViewMyCoins'");
        buyCoinByBCPopup.tvRemainCoin = Utils.castView(remainView, R.id.tv_pop_buy_coin_remain, "field 'tvRemainCoin'", TextView.class);
        this.remainCoinView = remainView;
        remainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                buyCoinByBCPopup.doViewMyCoins(view2);
            }
        });
        View closeView = Utils.findRequiredView(view, R.id.iv_pop_buy_coin_dismiss, "field 'ivDismiss' and method 'doClose'");
        buyCoinByBCPopup.ivDismiss = Utils.castView(closeView, R.id.iv_pop_buy_coin_dismiss, "field 'ivDismiss'", ImageView.class);
        this.dismissView = closeView;
        // Forwards the clicked view to doClose, which dismisses the popup.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                buyCoinByBCPopup.doClose(view2);
            }
        });
        buyCoinByBCPopup.rlvCoins = Utils.findRequiredViewAsType(view, R.id.rlv_pop_buy_coin, "field 'rlvCoins'", RecyclerView.class);
        buyCoinByBCPopup.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_pop_buy_coin_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyCoinByBCPopup buyCoinByBCPopup = this.target;
        if (buyCoinByBCPopup == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        buyCoinByBCPopup.tvTitle = null;
        buyCoinByBCPopup.tvRemainCoin = null;
        buyCoinByBCPopup.ivDismiss = null;
        buyCoinByBCPopup.rlvCoins = null;
        buyCoinByBCPopup.tvDesc = null;
        // Both listeners are cleared because each anonymous listener holds the popup.
        this.remainCoinView.setOnClickListener(null);
        this.remainCoinView = null;
        this.dismissView.setOnClickListener(null);
        this.dismissView = null;
    }
}
