/*
 * Connects InviteFriendPop's annotated view fields to the views of an inflated layout, and clears
 * them again. ButterKnife.bind in InviteFriendPop.onCreateContentView creates this binding, whose
 * constructor assigns all fifteen fields in one pass. unbind later sets the same fields to null so
 * the popup no longer holds the views.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class InviteFriendPop_ViewBinding implements Unbinder {
  /**
   * The popup being bound; unbind sets it to null and uses that null to detect a second call.
   */
  public InviteFriendPop target;

  @UiThread
  public InviteFriendPop_ViewBinding(InviteFriendPop target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source. It throws an exception naming the
    // quoted field if the view is missing or of another type, so a layout lacking any of these ids
    // cannot be bound.
    target.ivFriend = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend, "field 'ivFriend'", ImageView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_3, "field 'ivPic3'", ImageView.class);
    target.tvFirst1 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_first_1, "field 'tvFirst1'", TextView.class);
    target.tvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_second_1, "field 'tvSecond1'", TextView.class);
    target.tvFirst2 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_first_2, "field 'tvFirst2'", TextView.class);
    target.tvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_second_2, "field 'tvSecond2'", TextView.class);
    target.tvFirst3 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_first_3, "field 'tvFirst3'", TextView.class);
    target.tvSecond3 = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_second_3, "field 'tvSecond3'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_content, "field 'tvContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_btn, "field 'tvBtn'", TextView.class);
    target.tvBubble = Utils.findRequiredViewAsType(source, R.id.tv_pop_invite_friend_buble, "field 'tvBubble'", TextView.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.iv_pop_invite_friend_finger, "field 'ivFinger'", ImageView.class);
    target.ctContainer = Utils.findRequiredViewAsType(source, R.id.ct_invite_friend, "field 'ctContainer'", QMUIConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendPop target = this.target;
    // A second unbind throws rather than passing silently, because target is already null after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFriend = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvFirst1 = null;
    target.tvSecond1 = null;
    target.tvFirst2 = null;
    target.tvSecond2 = null;
    target.tvFirst3 = null;
    target.tvSecond3 = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.tvBubble = null;
    target.ivFinger = null;
    target.ctContainer = null;
  }
}
