/*
 * Connects ActivatePopup's @BindView fields and its @OnClick method to views in the inflated
 * layout. The constructor looks up each required view by id, casts it into the matching field and
 * sends button clicks to doNextStep through a debouncing listener. unbind clears those fields and
 * the click listener, and a second call throws IllegalStateException.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class ActivatePopup_ViewBinding implements Unbinder {
  public ActivatePopup target;

  public View btnView;

  @UiThread
  public ActivatePopup_ViewBinding(ActivatePopup target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_hint, "field 'tvHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pop_activate_btn, "field 'tvBtn' and method 'doNextStep'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_activate_btn, "field 'tvBtn'", TextView.class);
    // Keeps the button so unbind can remove its listener after the target's fields have been
    // cleared.
    btnView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so one double tap cannot
    // open two follow-up popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNextStep();
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivatePopup target = this.target;
    // A second unbind finds target already null and throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;
    target.tvBtn = null;
    target.ivImg = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
