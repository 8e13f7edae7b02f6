/*
 * Attaches MessageBoomReplayPopup's annotated views and click handler to its content view. The
 * constructor assigns six fields and gives two views, the reply button and the content container,
 * debouncing listeners that call doResponse. unbind nulls the fields, removes both listeners and
 * may run only once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MessageBoomReplayPopup_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared by unbind to detect a second call.
   */
  private MessageBoomReplayPopup target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View buttonView;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View contentView;

  @UiThread
  public MessageBoomReplayPopup_ViewBinding(final MessageBoomReplayPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_msg_boom_replay_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_msg_boom_replay_content, "field 'tvContent'", QMUIRoundButton.class);
    // The button is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_pop_msg_boom_replay_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_msg_boom_replay_btn, "field 'tvBtn'", TextView.class);
    buttonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, and
    // otherwise forwards each click to doResponse.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doResponse(clicked);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_msg_boom_replay_title, "field 'ivImg'", ImageView.class);
    // No listener is set on ivClose here; bindData installs it.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_msg_boom_close, "field 'ivClose'", ImageView.class);
    target.clBoom = Utils.findRequiredViewAsType(source, R.id.cl_pop_msg_boom_replay, "field 'clBoom'", QMUIConstraintLayout.class);
    // The container is a click target only, with no matching field, so the view is kept just in
    // contentView.
    view = Utils.findRequiredView(source, R.id.ct_pop_msg_boom_replay_content, "method 'doResponse'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doResponse(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageBoomReplayPopup target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.ivImg = null;
    target.ivClose = null;
    target.clBoom = null;

    // The listeners are detached so these views stop calling into the popup after unbinding.
    buttonView.setOnClickListener(null);
    buttonView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
