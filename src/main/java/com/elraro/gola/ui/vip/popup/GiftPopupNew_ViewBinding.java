/*
 * Binds GiftPopupNew's view fields from an inflated layout and wires clicks on the deposit and
 * send views, then undoes both in unbind. Each required view is looked up by id and cast to the
 * field's type, so a missing id or a wrong type fails while binding, not later. unbind nulls the
 * fields and detaches the listeners, and may run only once; a second call throws
 * IllegalStateException.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftPopupNew_ViewBinding implements Unbinder {
  public GiftPopupNew target;

  /**
   * Kept so unbind can still reach the deposit view and detach its listener after the target's
   * field has been nulled.
   */
  public View viewDeposit;

  public View viewSend;

  /**
   * DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
   * being handled, so a double tap calls the handler only once.
   */
  @UiThread
  public GiftPopupNew_ViewBinding(final GiftPopupNew target, View source) {
    this.target = target;

    View view;
    target.stlPopGiftTop = Utils.findRequiredViewAsType(source, R.id.stl_pop_gift_top, "field 'stlPopGiftTop'", SlidingTabLayout.class);
    target.vpPopGift = Utils.findRequiredViewAsType(source, R.id.vp_pop_gift, "field 'vpPopGift'", ViewPager.class);
    target.tvPopGiftRemain = Utils.findRequiredViewAsType(source, R.id.tv_pop_gift_remain, "field 'tvPopGiftRemain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_gift_deposit, "field 'tvPopGiftDeposit' and method 'doDepositCoins'");
    target.tvPopGiftDeposit = Utils.castView(view, R.id.tv_pop_gift_deposit, "field 'tvPopGiftDeposit'", TextView.class);
    viewDeposit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDepositCoins(p0);
      }
    });
    // The send view calls sendGift with no arguments, while the deposit handler receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_pop_gift_send, "field 'tvPopGiftSend' and method 'sendGift'");
    target.tvPopGiftSend = Utils.castView(view, R.id.tv_pop_gift_send, "field 'tvPopGiftSend'", TextView.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGift();
      }
    });
    target.ctlPopGiftContentRoot = Utils.findRequiredViewAsType(source, R.id.ctl_pop_gift_content_root, "field 'ctlPopGiftContentRoot'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_gift_loading, "field 'progressBar'", ProgressBar.class);
    target.llIndicatorRoot = Utils.findRequiredViewAsType(source, R.id.ll_pop_gift_indicator_container, "field 'llIndicatorRoot'", LinearLayout.class);
    target.llIndicatorRoot2 = Utils.findRequiredViewAsType(source, R.id.ll_pop_gift_indicator_container2, "field 'llIndicatorRoot2'", LinearLayout.class);
    target.flipperNotices = Utils.findRequiredViewAsType(source, R.id.flipper_pop_gift_notices, "field 'flipperNotices'", ViewFlipper.class);
    target.tvEmptyDir = Utils.findRequiredViewAsType(source, R.id.tv_pop_bag_empty_dir, "field 'tvEmptyDir'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPopupNew target = this.target;
    // The target reference guards against a second unbind; it is cleared before anything else, so
    // any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlPopGiftTop = null;
    target.vpPopGift = null;
    target.tvPopGiftRemain = null;
    target.tvPopGiftDeposit = null;
    target.tvPopGiftSend = null;
    target.ctlPopGiftContentRoot = null;
    target.progressBar = null;
    target.llIndicatorRoot = null;
    target.llIndicatorRoot2 = null;
    target.flipperNotices = null;
    target.tvEmptyDir = null;

    // Listeners are removed through the stored views because the target's own view fields were
    // already nulled above.
    viewDeposit.setOnClickListener(null);
    viewDeposit = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
