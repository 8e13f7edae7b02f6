/*
 * Binds an RSTSendPopup's views from a source view and wires its two click handlers, and unbind
 * undoes each step. Three text views are stored on the target, while the dismiss icon is kept only
 * here so its listener can be removed later.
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

public class RSTSendPopup_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public RSTSendPopup target;
    public View viewSendBtn;
    public View viewDismissBtn;

    @UiThread
    public RSTSendPopup_ViewBinding(final RSTSendPopup target, View source) {
        this.target = target;
        target.tvSendDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_rst_send_hint, "field 'tvSendDesc'",
                TextView.class);
        target.tvRstAmount = Utils.findRequiredViewAsType(source, R.id.tv_pop_rst_send_amount, "field 'tvRstAmount'",
                TextView.class);
        View view;
        // The send button is both stored as a field and given a click handler, so it is looked up
        // once and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_pop_rst_send_btn, "field 'tvSendBtn' and method 'doEnsureSend'");
        target.tvSendBtn = Utils.castView(view, R.id.tv_pop_rst_send_btn, "field 'tvSendBtn'",
                TextView.class);
        viewSendBtn = view;
        // Clicks pass through a debouncing listener, so rapid repeat taps do not each trigger a
        // send.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doEnsureSend(v);
            }
        });
        // The dismiss icon has no target field, so this binding holds the only reference that
        // unbind uses to clear its listener.
        view = Utils.findRequiredView(source, R.id.iv_pop_rst_send_dismiss, "method 'doCloseRstPop'");
        viewDismissBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doCloseRstPop();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RSTSendPopup target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSendDesc = null;
        target.tvRstAmount = null;
        target.tvSendBtn = null;

        // Listeners are removed before the references are dropped so the views no longer call into
        // the target.
        viewSendBtn.setOnClickListener(null);
        viewSendBtn = null;
        viewDismissBtn.setOnClickListener(null);
        viewDismissBtn = null;
    }
}
