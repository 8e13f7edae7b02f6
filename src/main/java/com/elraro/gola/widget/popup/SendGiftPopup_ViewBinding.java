/*
 * Binds the views of the send-gift popup layout onto a SendGiftPopup's fields, wires two of them
 * to click handlers, and undoes all of it in unbind. The constructor runs once on the UI thread,
 * with the inflated content view as source. Every lookup is a required one, so a missing id or a
 * view of the wrong class fails at once, with the description string naming the field. The two
 * clickable views are also kept in this object so that unbind can later detach their listeners.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class SendGiftPopup_ViewBinding implements Unbinder {
    /**
     * Set for the binding's lifetime and nulled by unbind, which treats null as the
     * already-unbound marker.
     */
    public SendGiftPopup target;

    /**
     * Held only so unbind can clear the listener, after the matching field on the target has been
     * nulled.
     */
    public View depositView;
    public View sendView;

    @UiThread
    public SendGiftPopup_ViewBinding(final SendGiftPopup target, View source) {
        this.target = target;

        target.rlGify = Utils.findRequiredViewAsType(source, R.id.rv_pop_send_gift, "field 'rlGify'", RecyclerView.class);
        target.tvPopGiftRemain = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_remain, "field 'tvPopGiftRemain'", TextView.class);
        View view;
        // The deposit text is looked up once as a plain View and then cast, so the same reference
        // serves as both the field value and the click source.
        view = Utils.findRequiredView(source, R.id.tv_pop_send_gift_deposit, "field 'tvPopGiftDeposit' and method 'doDepositCoins'");
        target.tvPopGiftDeposit = Utils.castView(view, R.id.tv_pop_send_gift_deposit, "field 'tvPopGiftDeposit'", TextView.class);
        depositView = view;
        // The debounced listener forwards the clicked view to the popup's doDepositCoins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doDepositCoins(v);
            }
        });
        // The send button follows the same pattern, and its clicks reach sendGift.
        view = Utils.findRequiredView(source, R.id.tv_pop_send_gift_send, "field 'tvPopGiftSend' and method 'sendGift'");
        target.tvPopGiftSend = Utils.castView(view, R.id.tv_pop_send_gift_send, "field 'tvPopGiftSend'", TextView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendGift(v);
            }
        });
        target.ctlPopGiftContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_send_gift_content_root, "field 'ctlPopGiftContentRoot'", ConstraintLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_send_gift_loading, "field 'progressBar'", ProgressBar.class);
        target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_send_gift_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_send_gift_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_name, "field 'tvName'", TextView.class);
        target.tvCurrentCoin = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_current_coin, "field 'tvCurrentCoin'", TextView.class);
        target.tvSendSucess = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_success, "field 'tvSendSucess'", TextView.class);
        target.tvSendSucessBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_gift_success_btn, "field 'tvSendSucessBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendGiftPopup target = this.target;
        // A second unbind call fails here instead of working on a released binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlGify = null;
        target.tvPopGiftRemain = null;
        target.tvPopGiftDeposit = null;
        target.tvPopGiftSend = null;
        target.ctlPopGiftContentRoot = null;
        target.progressBar = null;
        target.llIndicatorRoot = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvCurrentCoin = null;

        target.tvSendSucess = null;
        target.tvSendSucessBtn = null;

        // Removing the listeners drops the anonymous listeners, each of which captured the popup.
        depositView.setOnClickListener(null);
        depositView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
