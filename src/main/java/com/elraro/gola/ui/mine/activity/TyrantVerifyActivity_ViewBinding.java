/*
 * Looks up TyrantVerifyActivity's seven bound views under a source view and stores them on the
 * activity's fields, and unbind sets each of them back to null. The one-argument constructor
 * searches the window's decor view, and unbind throws if it is called twice.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class TyrantVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Bound target; unbind uses a null here to detect a second call.
   */
  public TyrantVerifyActivity activity;

  @UiThread
  public TyrantVerifyActivity_ViewBinding(TyrantVerifyActivity activity) {
    // The decor view is the search root, so the activity's content must be set before this runs,
    // or the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TyrantVerifyActivity_ViewBinding(TyrantVerifyActivity target, View source) {
    this.activity = target;

    // viewTempBar and headerView go through findRequiredView with no class, so any View type
    // satisfies them. The rest are type-checked and throw IllegalStateException on a missing id or
    // a class mismatch.
    target.viewTempBar = Utils.findRequiredView(source, R.id.view_act_tyrant_temp_bar, "field 'viewTempBar'");
    target.headerView = Utils.findRequiredView(source, R.id.view_header_comment_root, "field 'headerView'");
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderTitle'", TextView.class);
    target.ivBigbg = Utils.findRequiredViewAsType(source, R.id.iv_act_tyrant_verify_big_bg, "field 'ivBigbg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_tyrant_verify_desc, "field 'tvDesc'", TextView.class);
    target.tvBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_act_tyrant_verify_btn, "field 'tvBuyBtn'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_act_tyrant_verify_countdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyrantVerifyActivity target = activity;
    // A null activity marks an earlier unbind. This binding sets no listeners, so clearing the
    // fields is all unbind has to do.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.viewTempBar = null;
    target.headerView = null;
    target.tvHeaderTitle = null;
    target.ivBigbg = null;
    target.tvDesc = null;
    target.tvBuyBtn = null;
    target.tvCountdown = null;
  }
}
