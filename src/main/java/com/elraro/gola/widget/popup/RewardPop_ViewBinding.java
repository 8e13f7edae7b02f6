/*
 * Binds each view RewardPop uses, by id, to its public field, throwing on a view that is missing
 * or of the wrong type. It keeps the target so that unbind can set those fields back to null once;
 * a second unbind throws.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class RewardPop_ViewBinding implements Unbinder {
  public RewardPop target;

  @UiThread
  public RewardPop_ViewBinding(RewardPop target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised for a missing or wrong-typed view.
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_pop_reward, "field 'ivReward'", ImageView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_reward_finger, "field 'ivFinger'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_btn, "field 'tvBtn'", TextView.class);
    target.tvBuble = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_buble, "field 'tvBuble'", TextView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_reward, "field 'ctContainer'", QMUIConstraintLayout.class);
    target.flAnimContainer = Utils.findRequiredViewAsType(source, R.id.fl_pop_reward, "field 'flAnimContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardPop target = this.target;
    // The stored target doubles as the bound flag, so a repeated unbind is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReward = null;
    target.ivFinger = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.tvBuble = null;
    target.ctContainer = null;
    target.flAnimContainer = null;
  }
}
