/*
 * Binds the title, hint, button and image views of BuyClubSuccessPopup11 by id and sends debounced
 * button clicks to doNextStep. unbind clears those fields and the listener, and throws if it runs
 * a second time.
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

public class BuyClubSuccessPopup11_ViewBinding implements Unbinder {
  public BuyClubSuccessPopup11 target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  public View btnView;

  @UiThread
  public BuyClubSuccessPopup11_ViewBinding(BuyClubSuccessPopup11 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_pop_activate_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_activate_btn, "field 'tvBtn' and method 'doNextStep'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_activate_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    // Debouncing keeps a quick double tap from opening two next-step popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.doNextStep();
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_activate_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyClubSuccessPopup11 target = this.target;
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
