/*
 * Binds AddCodePopup's three views from the inflated layout and routes button clicks to its
 * addCode method. The constructor looks up each required view by id and type. unbind clears those
 * same fields and removes the click listener, and it may run only once per binding.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.ClearCopyEditText;

public class AddCodePopup_ViewBinding implements Unbinder {
    public AddCodePopup target;

    public View addCodeView;

    @UiThread
    public AddCodePopup_ViewBinding(final AddCodePopup target, View source) {
        this.target = target;

        View view;
        target.etPopAddCode = Utils.findRequiredViewAsType(source, R.id.et_pop_add_code, "field 'etPopAddCode'", ClearCopyEditText.class);
        // The button is looked up once so it can fill the typed field and also be kept in
        // addCodeView, which unbind needs later to detach the click listener.
        view = Utils.findRequiredView(source, R.id.btn_pop_add_code, "field 'btnPopAddCode' and method 'addCode'");
        target.btnPopAddCode = Utils.castView(view, R.id.btn_pop_add_code, "field 'btnPopAddCode'", Button.class);
        addCodeView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so a double tap does
        // not submit the code twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addCode(clickedView);
            }
        });
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_add_wechat_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCodePopup target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etPopAddCode = null;
        target.btnPopAddCode = null;
        target.ivClose = null;

        addCodeView.setOnClickListener(null);
        addCodeView = null;
    }
}
