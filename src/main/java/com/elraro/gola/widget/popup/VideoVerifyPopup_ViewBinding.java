/*
 * Copies the video-verify popup's five views from the inflated source into the target's public
 * fields and routes taps on the join button to doNextStep. The join view is the only clickable
 * one, so it is the only view kept for unbind to detach. A lookup of a missing id throws at
 * construction. unbind nulls the target first, so only the first call succeeds and later calls
 * throw.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

    public class VideoVerifyPopup_ViewBinding implements Unbinder {
  public VideoVerifyPopup target;

  public View joinView;

  @UiThread
  public VideoVerifyPopup_ViewBinding(final VideoVerifyPopup target, View source) {
    this.target = target;

    View view;
    target.tvVideoVerifyType10Title = Utils.findRequiredViewAsType(source, R.id.tv_video_verify_type10_title, "field 'tvVideoVerifyType10Title'", TextView.class);
    target.tvVideoVerifyDes = Utils.findRequiredViewAsType(source, R.id.tv_video_verify_des, "field 'tvVideoVerifyDes'", TextView.class);
    target.llVideoVerifyIcon = Utils.findRequiredViewAsType(source, R.id.ll_video_verify_icon, "field 'llVideoVerifyIcon'", LinearLayout.class);
    // One findRequiredView lookup serves both the field and the click, so the message names both.
    view = Utils.findRequiredView(source, R.id.btn_pop_video_verify_join, "field 'btnPopVideoVerifyJoin' and method 'doNextStep'");
    target.btnPopVideoVerifyJoin = Utils.castView(view, R.id.btn_pop_video_verify_join, "field 'btnPopVideoVerifyJoin'", TextView.class);
    joinView = view;
    // doNextStep takes no arguments, so the tapped view passed to doClick is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewClick) {
        target.doNextStep();
      }
    });
    target.ctlPopVideoVerifyContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_video_verify_container, "field 'ctlPopVideoVerifyContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoVerifyPopup target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the field cleanup is what makes a repeated unbind throw.
    this.target = null;

    target.tvVideoVerifyType10Title = null;
    target.tvVideoVerifyDes = null;
    target.llVideoVerifyIcon = null;
    target.btnPopVideoVerifyJoin = null;
    target.ctlPopVideoVerifyContainer = null;

    // Detaching the listener drops the join view's captured reference to the popup.
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
