/*
 * Binds HeightFragment's height wheel, confirm button and hint text to views under the given root.
 * Debounced button taps are forwarded to selectHeight. Each id is required, so a layout missing
 * one throws during construction. unbind releases the fields and the button's listener, and a
 * second call throws.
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

public class HeightFragment_ViewBinding implements Unbinder {
    public HeightFragment target;
    /**
     * Held so unbind can clear the listener set on it.
     */
    public View ensureView;

    @UiThread
    public HeightFragment_ViewBinding(final HeightFragment heightFragment, View view) {
        this.target = heightFragment;
        heightFragment.wpHeight = Utils.findRequiredViewAsType(view, R.id.picker_fg_common_info, "field 'wpHeight'", WheelPicker.class);
        // One lookup gives both the tvEnsure field and the click target.
        View clickView = Utils.findRequiredView(view, R.id.tv_fg_common_info_ensure, "field 'tvEnsure' and method 'selectHeight'");
        heightFragment.tvEnsure = Utils.castView(clickView, R.id.tv_fg_common_info_ensure, "field 'tvEnsure'", TextView.class);
        this.ensureView = clickView;
        // Extra clicks that arrive before the first is handled are ignored, so one tap burst saves
        // the height and switches steps once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                heightFragment.selectHeight(view2);
            }
        });
        heightFragment.tvHint = Utils.findRequiredViewAsType(view, R.id.tv_fg_common_info_hint, "field 'tvHint'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        HeightFragment heightFragment = this.target;
        if (heightFragment != null) {
            this.target = null;
            heightFragment.wpHeight = null;
            heightFragment.tvEnsure = null;
            heightFragment.tvHint = null;
            // Detaching the listener ends its reference to the fragment.
            this.ensureView.setOnClickListener(null);
            this.ensureView = null;
            return;
        }
        // Reached when unbind has already run once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
