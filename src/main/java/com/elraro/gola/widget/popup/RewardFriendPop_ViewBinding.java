/*
 * Looks up each view the friend reward popup uses in its inflated layout by id and assigns it to
 * the matching public field of RewardFriendPop. It throws if a view is missing or has the wrong
 * type. The target is kept so that unbind can later set each of those fields back to null, and a
 * second unbind throws.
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

public class RewardFriendPop_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  public RewardFriendPop target;

  @UiThread
  public RewardFriendPop_ViewBinding(RewardFriendPop target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is absent or the view is of
    // another type. The popup's constructor reads ctContainer straight after binding, so these
    // lookups must succeed first.
    target.ivReward = Utils.findRequiredViewAsType(source, R.id.iv_pop_reward_friend, "field 'ivReward'", ImageView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_reward_friend_finger, "field 'ivFinger'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_content, "field 'tvContent'", TextView.class);
    target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_subcontent, "field 'tvSubContent'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_reason, "field 'tvReason'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_btn, "field 'tvBtn'", TextView.class);
    target.tvBuble = Utils.findRequiredViewAsType(source, R.id.tv_pop_reward_friend_buble, "field 'tvBuble'", TextView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_reward_friend, "field 'ctContainer'", QMUIConstraintLayout.class);
    target.flAnimContainer = Utils.findRequiredViewAsType(source, R.id.fl_pop_reward_friend, "field 'flAnimContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFriendPop target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the popup's references to the layout views.
    target.ivReward = null;
    target.ivFinger = null;
    target.tvContent = null;
    target.tvSubContent = null;
    target.tvReason = null;
    target.tvBtn = null;
    target.tvBuble = null;
    target.ctContainer = null;
    target.flAnimContainer = null;
  }
}
