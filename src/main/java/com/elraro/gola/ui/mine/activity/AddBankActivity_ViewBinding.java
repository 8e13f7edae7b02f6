/*
 * Binds AddBankActivity's views by id from a root view into its fields and routes taps on the add
 * button and the bank row to authentication and selectBank through debouncing listeners.
 * Construction fails if any id is missing or a view has the wrong type. unbind clears the fields
 * and listeners and may run only once.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class AddBankActivity_ViewBinding implements Unbinder {
    public AddBankActivity target;

    public View btAddView;
    public View llBankView;

    @UiThread
    public AddBankActivity_ViewBinding(AddBankActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
        this.target = target;

        target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
        View view;
        view = Utils.findRequiredView(source, R.id.bt_add, "field 'bt_add' and method 'authentication'");
        // Fetched untyped for the listener, then cast-checked to Button for the field.
        target.bt_add = Utils.castView(view, R.id.bt_add, "field 'bt_add'", Button.class);
        btAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authentication(v);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.et_bank_number = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'et_bank_number'", EditText.class);
        // The bank row has no field; it is bound only to forward taps to selectBank.
        view = Utils.findRequiredView(source, R.id.ll_bank, "method 'selectBank'");
        llBankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBank(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before clearing, so a second call throws instead of running again.
        AddBankActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.positionView = null;
        t.bt_add = null;
        t.tv_name = null;
        t.tv_bank_name = null;
        t.et_bank_number = null;

        // Listeners are detached through the saved views because the activity's fields are already
        // null here.
        btAddView.setOnClickListener(null);
        btAddView = null;
        llBankView.setOnClickListener(null);
        llBankView = null;
    }
}
