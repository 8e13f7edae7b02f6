/*
 * ButterKnife binding for NewMessagePop: the constructor looks up the five annotated views in the
 * given content view, assigns them to the popup's fields and routes clicks on the content
 * container to doGetFreeGift. unbind reverses this and may run only once.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public class NewMessagePop_ViewBinding implements Unbinder {
  public NewMessagePop target;

  public View contentView;

  @UiThread
  public NewMessagePop_ViewBinding(final NewMessagePop target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_new_message_content, "field 'tvContent'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_pop_new_message_content, "field 'rlContent'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_new_message_top, "field 'ivHead'", HeadImageView.class);
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_pop_new_message_unread, "field 'ivUnread'", ImageView.class);
    // The container is both a bound field and the click target, so it is fetched once, cast, and
    // kept in contentView for unbind.
    View view = Utils.findRequiredView(source, R.id.ctl_pop_new_message_content, "field 'ctlContent' and method 'doGetFreeGift'");
    target.ctlContent = Utils.castView(view, R.id.ctl_pop_new_message_content, "field 'ctlContent'", ConstraintLayout.class);
    contentView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, so a double tap
    // opens the chat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessagePop target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvContent = null;
    target.rlContent = null;
    target.ivHead = null;
    target.ivUnread = null;
    target.ctlContent = null;

    // The click listener is removed so the container no longer calls back into the popup.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
