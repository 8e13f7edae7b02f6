/*
 * Binds a ChatLeftTimesOutPopup to its inflated layout: the constructor writes nine view fields
 * through required lookups that throw on a missing or mistyped view. It also routes the cancel
 * text and the main button through debounced listeners to doClose and doBuyVisitP. unbind nulls
 * those fields and removes both listeners, and a second call throws because target is cleared
 * first.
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

public class ChatLeftTimesOutPopup_ViewBinding implements Unbinder {
  public ChatLeftTimesOutPopup target;

  public View cancelView;

  public View buyView;

  @UiThread
  public ChatLeftTimesOutPopup_ViewBinding(final ChatLeftTimesOutPopup target, View source) {
    this.target = target;

    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_left_times_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_left_times_head, "field 'banner'", ImageView.class);
    // Only the field is set for the check row; its toggle listener comes from the popup's
    // constructor, so unbind here does not remove it.
    target.llCheckContainer = Utils.findRequiredViewAsType(source, R.id.ll_left_times_container, "field 'llCheckContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_title, "field 'tvTitle'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_left_times_img, "field 'ivChecked'", ImageView.class);
    target.tvCheckedDes = Utils.findRequiredViewAsType(source, R.id.tv_left_times_desc, "field 'tvCheckedDes'", TextView.class);
    target.tvUseNow = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_use_now, "field 'tvUseNow'", TextView.class);
    target.tvUseNowDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_left_times_use_now_des, "field 'tvUseNowDes'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_pop_left_times_cancle, "field 'tvCancleBtn' and method 'doClose'");
    // The cancel view found above is cast in place, so the field and the doClose listener share
    // one TextView.
    target.tvCancleBtn = Utils.castView(
        view, 
        R.id.tv_pop_left_times_cancle, "field 'tvCancleBtn'", TextView.class);
    cancelView = view;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the final constructor parameter, not this.target, so clicks keep
        // reaching the popup until unbind removes the listener.
        target.doClose();
      }
    });
    // The main button has no field on the popup; it is kept only here so that unbind can clear its
    // listener.
    buyView = Utils.findRequiredView(source, R.id.ct_pop_left_times_btn, "method 'doBuyVisitP'");
    buyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBuyVisitP();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ChatLeftTimesOutPopup target = this.target;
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

    cancelView.setOnClickListener(null);
    cancelView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
