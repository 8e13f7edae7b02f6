/*
 * Connects ChatLeftTimesPopup to its layout. The constructor finds each required view by id,
 * assigns it to the popup's fields and attaches debounced click listeners that call doClose and
 * doBuyVisitP. unbind reverses all of this, clearing the fields and removing both listeners.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class ChatLeftTimesPopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, where null marks the bindings as released.
   */
  private ChatLeftTimesPopup target;

  /**
   * Kept only so that unbind can remove the buy listener.
   */
  private View buyView;

  /**
   * Kept only so that unbind can remove the cancel listener.
   */
  private View cancelView;

  @UiThread
  public ChatLeftTimesPopup_ViewBinding(final ChatLeftTimesPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description when the view is missing or
    // has another type, so a layout mismatch shows up at bind time.
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_left_times_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_left_times_head, "field 'banner'", ImageView.class);
    target.llCheckContainer = Utils.findRequiredViewAsType(source, R.id.ll_left_times_container, "field 'llCheckContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_title, "field 'tvTitle'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_left_times_img, "field 'ivChecked'", ImageView.class);
    target.tvCheckedDes = Utils.findRequiredViewAsType(source, R.id.tv_left_times_desc, "field 'tvCheckedDes'", TextView.class);
    target.tvUseNow = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_use_now, "field 'tvUseNow'", TextView.class);
    target.tvUseNowDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_use_now_des, "field 'tvUseNowDes'", TextView.class);
    // The cancel view is both the tvCancleBtn field and the doClose trigger, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_pop_left_times_cancle, "field 'tvCancleBtn' and method 'doClose'");
    target.tvCancleBtn = Utils.castView(view, R.id.tv_pop_left_times_cancle, "field 'tvCancleBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClose();
      }
    });
    // The buy button has no field, so only its view is kept, for removing the listener.
    view = Utils.findRequiredView(source, R.id.ct_pop_left_times_btn, "method 'doBuyVisitP'");
    buyView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap does not start doBuyVisitP twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBuyVisitP();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatLeftTimesPopup target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.banner = null;
    target.llCheckContainer = null;
    target.tvTitle = null;
    target.ivChecked = null;
    target.tvCheckedDes = null;
    target.tvUseNow = null;
    target.tvUseNowDes = null;
    target.tvCancleBtn = null;

    // Removing the listeners stops the views from calling back into a popup whose fields are now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
