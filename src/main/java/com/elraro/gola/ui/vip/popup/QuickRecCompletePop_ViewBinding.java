/*
 * Connects a QuickRecCompletePop to its inflated layout. The constructor looks up five views by
 * id, casts each to its declared type and stores it in the popup's public fields. It also makes
 * the button view forward debounced clicks to target.doGetFreeGift. unbind clears the fields and
 * the click listener, and it may run only once per instance.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class QuickRecCompletePop_ViewBinding implements Unbinder {
    /**
     * Popup whose fields are filled here; unbind sets it to null, and that is how a second unbind
     * is detected.
     */
    public QuickRecCompletePop target;

    /**
     * Kept apart from the target's field so unbind can still detach the click listener after that
     * field has been cleared.
     */
    public View viewQuickRecBtn;

    @UiThread
    public QuickRecCompletePop_ViewBinding(final QuickRecCompletePop target, View source) {
        this.target = target;

        View view;
        target.ivPopQuickCom = Utils.findRequiredViewAsType(source, R.id.iv_pop_quick_com, "field 'ivPopQuickCom'", ImageView.class);
        target.tvPopQuickCom = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_com, "field 'tvPopQuickCom'", TextView.class);
        target.tvPopQuickContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_quick_content, "field 'tvPopQuickContent'", TextView.class);
        // Fetched as a plain View first because the same instance is both cast into the field and
        // used as the click source.
        view = Utils.findRequiredView(source, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn' and method 'doGetFreeGift'");
        target.tvPopQuickRecBtn = Utils.castView(view, R.id.tv_pop_quick_rec_btn, "field 'tvPopQuickRecBtn'", TextView.class);
        viewQuickRecBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doGetFreeGift(v);
            }
        });
        target.ctlPopQuickComContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_quick_com_content, "field 'ctlPopQuickComContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickRecCompletePop target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPopQuickCom = null;
        target.tvPopQuickCom = null;
        target.tvPopQuickContent = null;
        target.tvPopQuickRecBtn = null;
        target.ctlPopQuickComContent = null;

        // Removing the listener drops the anonymous class's hold on the popup it calls.
        viewQuickRecBtn.setOnClickListener(null);
        viewQuickRecBtn = null;
    }
}
