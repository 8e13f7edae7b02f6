/*
 * Binds IncomeFragment's income wheel, confirm button and hint text to views under the given root.
 * Debounced button taps are forwarded to selectIncomeStr, which takes no view argument. Every id
 * is required, so a layout missing one throws during construction. unbind releases the fields and
 * the listener and may run only once.
 */
package com.elraro.gola.ui.account.fg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.elraro.gola.R;

public class IncomeFragment_ViewBinding implements Unbinder {
    public IncomeFragment target;
    /**
     * Kept so unbind can detach its click listener.
     */
    public View ensureView;

    @UiThread
    public IncomeFragment_ViewBinding(final IncomeFragment incomeFragment, View view) {
        this.target = incomeFragment;
        incomeFragment.wpIncome = Utils.findRequiredViewAsType(view, R.id.picker_fg_common_info, "field 'wpIncome'", WheelPicker.class);
        View clickView = Utils.findRequiredView(view, R.id.tv_fg_common_info_ensure, "field 'tvEnsure' and method 'selectIncomeStr'");
        incomeFragment.tvEnsure = Utils.castView(clickView, R.id.tv_fg_common_info_ensure, "field 'tvEnsure'", TextView.class);
        this.ensureView = clickView;
        // Extra taps that arrive before the first is handled are ignored, so the income is saved
        // and the next screen opened once per tap burst.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                incomeFragment.selectIncomeStr();
            }
        });
        incomeFragment.tvHint = Utils.findRequiredViewAsType(view, R.id.tv_fg_common_info_hint, "field 'tvHint'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        IncomeFragment incomeFragment = this.target;
        if (incomeFragment != null) {
            this.target = null;
            incomeFragment.wpIncome = null;
            incomeFragment.tvEnsure = null;
            incomeFragment.tvHint = null;
            // Detaching the listener ends its reference to the fragment.
            this.ensureView.setOnClickListener(null);
            this.ensureView = null;
            return;
        }
        // Reached on a second unbind, when target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
