/*
 * Connects BankAdministrationActivity's fields to views under a root view; the one-argument
 * constructor uses the window's decor view as that root. Each required lookup throws if its id is
 * missing or has the wrong type. ll_add is bound both as a field and as a click target with a
 * debouncing listener. That view is kept in llAddView so unbind() can remove the listener after
 * the target's fields are nulled.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

/**
 * Binds the three views and routes ll_add clicks to addBank. unbind() undoes every binding.
 */
public class BankAdministrationActivity_ViewBinding implements Unbinder {
    public BankAdministrationActivity target;

    /**
     * Same view as target.ll_add, held here because unbind() clears the target field before
     * detaching the listener.
     */
    public View llAddView;

    @UiThread
    public BankAdministrationActivity_ViewBinding(BankAdministrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankAdministrationActivity_ViewBinding(final BankAdministrationActivity target, View source) {
        this.target = target;

        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        target.lv_bank = Utils.findRequiredViewAsType(source, R.id.lv_bank, "field 'lv_bank'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add' and method 'addBank'");
        target.ll_add = Utils.castView(view, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        llAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBank(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankAdministrationActivity target = this.target;
        // unbind() can run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.positionView = null;
        target.lv_bank = null;
        target.ll_add = null;

        llAddView.setOnClickListener(null);
        llAddView = null;
    }
}
