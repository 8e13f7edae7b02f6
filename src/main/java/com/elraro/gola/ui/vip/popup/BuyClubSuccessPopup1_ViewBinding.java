/*
 * Binds the text views, join button and container of BuyClubSuccessPopup1 by id and sends
 * debounced join clicks to doNextStep. unbind nulls every bound field, removes the listener and
 * clears its own reference, so it can run only once.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class BuyClubSuccessPopup1_ViewBinding implements Unbinder {
  public BuyClubSuccessPopup1 target;

  /**
   * Kept so unbind can remove the click listener after the popup's fields are cleared.
   */
  public View joinView;

  @UiThread
  public BuyClubSuccessPopup1_ViewBinding(BuyClubSuccessPopup1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // type does not match.
    target.tvPopSuccess1Congratulation = Utils.findRequiredViewAsType(source, R.id.tv_pop_success_1_congratulation, "field 'tvPopSuccess1Congratulation'", TextView.class);
    target.tvSuccess1Type10Title = Utils.findRequiredViewAsType(source, R.id.tv_success_1_type10_title, "field 'tvSuccess1Type10Title'", TextView.class);
    target.tvSuccess1Type10Dir02 = Utils.findRequiredViewAsType(source, R.id.tv_success_1_type10_dir_02, "field 'tvSuccess1Type10Dir02'", TextView.class);
    target.tvSuccess1Type10Dir03 = Utils.findRequiredViewAsType(source, R.id.tv_success_1_type10_dir_03, "field 'tvSuccess1Type10Dir03'", TextView.class);
    target.tvSuccess1Des = Utils.findRequiredViewAsType(source, R.id.tv_success_1_des, "field 'tvSuccess1Des'", TextView.class);
    // The join view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_pop_success_1_join, "field 'btnPopSuccess1Join' and method 'doNextStep'");
    target.btnPopSuccess1Join = Utils.castView(view, R.id.btn_pop_success_1_join, "field 'btnPopSuccess1Join'", TextView.class);
    joinView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so one tap
    // dismisses the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.doNextStep();
      }
    });
    target.ctlPopSuccess1Container = Utils.findRequiredViewAsType(source, R.id.ctl_pop_success_1_container, "field 'ctlPopSuccess1Container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyClubSuccessPopup1 target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopSuccess1Congratulation = null;
    target.tvSuccess1Type10Title = null;
    target.tvSuccess1Type10Dir02 = null;
    target.tvSuccess1Type10Dir03 = null;
    target.tvSuccess1Des = null;
    target.btnPopSuccess1Join = null;
    target.ctlPopSuccess1Container = null;

    // Removing the listener drops the view's reference to this binding and to the popup.
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
