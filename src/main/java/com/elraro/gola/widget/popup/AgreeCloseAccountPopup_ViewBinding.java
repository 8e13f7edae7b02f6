/*
 * Connects the close-account popup's consent and cancel views to its addWechat and cancle methods,
 * and undoes that in unbind. The constructor looks up both views in the inflated source, so a
 * layout missing either id fails at bind time rather than at click time.
 */
package com.elraro.gola.widget.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class AgreeCloseAccountPopup_ViewBinding implements Unbinder {
    public AgreeCloseAccountPopup target;

    public View consentView;
    public View cancelView;

    @UiThread
    public AgreeCloseAccountPopup_ViewBinding(AgreeCloseAccountPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_popup_closeaccount_consent, "method 'addWechat'");
        consentView = view;
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // a quick double tap fires the callback once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addWechat(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_popup_closeaccount_cancel, "method 'cancle'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancle(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once; after it, target is null and a second call throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        consentView.setOnClickListener(null);
        consentView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
