/*
 * Connects BirthdayFragment's three wheel fields and its confirm button to views under the given
 * root. Debounced taps on the button are routed to selectBirthday. The root must contain every id,
 * since each lookup throws otherwise. unbind clears the fields, removes the click listener and may
 * run only once.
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

public class BirthdayFragment_ViewBinding implements Unbinder {
    public BirthdayFragment target;
    /**
     * Kept so unbind can remove the click listener set on it.
     */
    public View ensureView;

    @UiThread
    public BirthdayFragment_ViewBinding(final BirthdayFragment birthdayFragment, View view) {
        this.target = birthdayFragment;
        birthdayFragment.pickerLeft = Utils.findRequiredViewAsType(view, R.id.picker_fg_birthday_left, "field 'pickerLeft'", WheelPicker.class);
        birthdayFragment.pickerCenter = Utils.findRequiredViewAsType(view, R.id.picker_fg_birthday_center, "field 'pickerCenter'", WheelPicker.class);
        birthdayFragment.pickerRight = Utils.findRequiredViewAsType(view, R.id.picker_fg_birthday_right, "field 'pickerRight'", WheelPicker.class);
        // The same view serves as both the tvEnsure field and the click target, so it is found
        // once and then cast.
        View clickView = Utils.findRequiredView(view, R.id.tv_fg_birthday_ensure, "field 'tvEnsure' and method 'selectBirthday'");
        birthdayFragment.tvEnsure = Utils.castView(clickView, R.id.tv_fg_birthday_ensure, "field 'tvEnsure'", TextView.class);
        this.ensureView = clickView;
        // The debouncing listener ignores a further click that arrives before the first one has
        // been handled. A rapid double tap therefore does not save and switch steps twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                birthdayFragment.selectBirthday(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BirthdayFragment birthdayFragment = this.target;
        if (birthdayFragment != null) {
            this.target = null;
            birthdayFragment.pickerLeft = null;
            birthdayFragment.pickerCenter = null;
            birthdayFragment.pickerRight = null;
            birthdayFragment.tvEnsure = null;
            // Removing the listener stops it from keeping a reference to the fragment after
            // unbinding.
            this.ensureView.setOnClickListener(null);
            this.ensureView = null;
            return;
        }
        // Thrown when target is already null, that is, on a repeated unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
