/*
 * Wires a MessagePopup to the views inside its layout. The constructor looks up each required view
 * under source by resource id, checks its type and stores it in the matching public field of the
 * popup. unbind() later nulls all eleven of those fields. The binding holds the popup in target
 * between the two calls, so unbind() works once per binding; a second call finds target null and
 * throws.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.RoundAngleImageViewCorner;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class MessagePopup_ViewBinding implements Unbinder {
  public MessagePopup target;

  @UiThread
  public MessagePopup_ViewBinding(MessagePopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another class; the quoted field text only goes into that error message. The id ends in head1
    // while the field has no suffix.
    target.ivPopMessageHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_head1, "field 'ivPopMessageHead'", RoundAngleImageViewCorner.class);
    target.ivPopMessageHead2 = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_head2, "field 'ivPopMessageHead2'", HeadImageView.class);
    target.ivPopMessageHead3 = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_head3, "field 'ivPopMessageHead3'", HeadImageView.class);
    target.ivPopMessageVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_verify_state, "field 'ivPopMessageVerifyState'", ImageView.class);
    target.tvPopMessageNickname = Utils.findRequiredViewAsType(source, R.id.tv_pop_message_nickname, "field 'tvPopMessageNickname'", TextView.class);
    target.tvPopMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_message_content, "field 'tvPopMessageContent'", TextView.class);
    target.tvPopNewMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_newmessage_content, "field 'tvPopNewMessageContent'", TextView.class);
    target.vfPopMessageContent = Utils.findRequiredViewAsType(source, R.id.vf_pop_message_content, "field 'vfPopMessageContent'", ViewFlipper.class);
    target.ivPopMessageNew = Utils.findRequiredViewAsType(source, R.id.iv_pop_message_new, "field 'ivPopMessageNew'", ImageView.class);
    target.ctlPopMessageContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_message_content, "field 'ctlPopMessageContent'", ConstraintLayout.class);
    // The id here is cl_pop_message, not ctl_, so renaming the layout id means updating this
    // lookup, not the field.
    target.ctlPopMessage = Utils.findRequiredViewAsType(source, R.id.cl_pop_message, "field 'ctlPopMessage'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() hit the check above instead of
    // nulling the fields a second time.
    this.target = null;

    target.ivPopMessageHead = null;
    target.ivPopMessageHead2 = null;
    target.ivPopMessageHead3 = null;
    target.ivPopMessageVerifyState = null;
    target.tvPopMessageNickname = null;
    target.tvPopMessageContent = null;
    target.tvPopNewMessageContent = null;
    target.vfPopMessageContent = null;
    target.ivPopMessageNew = null;
    target.ctlPopMessageContent = null;
    target.ctlPopMessage = null;
  }
}
