/*
 * Binds WeightFragment's picker, ensure text and hint fields from a source view, and routes clicks
 * on the ensure text to selectWeight. unbind reverses this by clearing the fields and removing the
 * listener.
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

public class WeightFragment_ViewBinding implements Unbinder {
  public WeightFragment target;

  /**
   * Held only so unbind can remove the click listener from the same view stored in tvEnsure.
   */
  public View ensureView;

  @UiThread
  public WeightFragment_ViewBinding(final WeightFragment target, View source) {
    this.target = target;

    View view;
    target.wpWeight = Utils.findRequiredViewAsType(source, R.id.picker_fg_common_info, "field 'wpWeight'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.tv_fg_common_info_ensure, "field 'tvEnsure' and method 'selectWeight'");
    target.tvEnsure = Utils.castView(view, R.id.tv_fg_common_info_ensure, "field 'tvEnsure'", TextView.class);
    ensureView = view;
    // The debouncing listener drops clicks that arrive too quickly after one already handled, so a
    // double tap normally triggers selectWeight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectWeight(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_fg_common_info_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wpWeight = null;
    target.tvEnsure = null;
    target.tvHint = null;

    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
