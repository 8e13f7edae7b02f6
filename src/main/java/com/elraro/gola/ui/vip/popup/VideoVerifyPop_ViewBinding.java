/*
 * Binds a VideoVerifyPop to its inflated layout. The constructor looks up the nine views the popup
 * uses by id, assigns them to the popup's public fields, and routes clicks on both buttons to
 * doGetFreeGift. ButterKnife.bind in VideoVerifyPop.onCreateContentView reaches this constructor.
 * unbind reverses the binding once, nulling the popup's fields and removing the button listeners;
 * calling it again throws IllegalStateException.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class VideoVerifyPop_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  public VideoVerifyPop target;

  public View popBtnView;
  public View disBtnView;

  @UiThread
  public VideoVerifyPop_ViewBinding(final VideoVerifyPop target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // so the layout and the fields must agree.
    target.tv_pop_title = Utils.findRequiredViewAsType(source, R.id.tv_pop_title, "field 'tv_pop_title'", TextView.class);
    target.iv_pop_head = Utils.findRequiredViewAsType(source, R.id.iv_pop_head, "field 'iv_pop_head'", ImageView.class);
    target.tv_video_content = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tv_video_content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pop_btn, "field 'tv_pop_btn' and method 'doGetFreeGift'");
    target.tv_pop_btn = Utils.castView(view, R.id.tv_pop_btn, "field 'tv_pop_btn'", TextView.class);
    // Kept so unbind can detach the listener, since the popup's own field for this button is
    // cleared there.
    popBtnView = view;
    // Debounced so a quick double tap cannot run doGetFreeGift twice, for example starting two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.doGetFreeGift(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn' and method 'doGetFreeGift'");
    target.tv_pop_dis_btn = Utils.castView(view, R.id.tv_pop_dis_btn, "field 'tv_pop_dis_btn'", TextView.class);
    disBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.doGetFreeGift(p0);
      }
    });
    target.rl_pop_head = Utils.findRequiredViewAsType(source, R.id.rl_pop_head, "field 'rl_pop_head'", CardView.class);
    target.iv_pop_newhead = Utils.findRequiredViewAsType(source, R.id.iv_pop_newhead, "field 'iv_pop_newhead'", ImageView.class);
    target.iv_error1 = Utils.findRequiredViewAsType(source, R.id.iv_error1, "field 'iv_error1'", ImageView.class);
    target.iv_error2 = Utils.findRequiredViewAsType(source, R.id.iv_error2, "field 'iv_error2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoVerifyPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pop_title = null;
    target.iv_pop_head = null;
    target.tv_video_content = null;
    target.tv_pop_btn = null;
    target.tv_pop_dis_btn = null;
    target.rl_pop_head = null;
    target.iv_pop_newhead = null;
    target.iv_error1 = null;
    target.iv_error2 = null;

    // Removing the listeners stops taps made after unbind from calling into a popup whose view
    // fields are now null.
    popBtnView.setOnClickListener(null);
    popBtnView = null;
    disBtnView.setOnClickListener(null);
    disBtnView = null;
  }
}
