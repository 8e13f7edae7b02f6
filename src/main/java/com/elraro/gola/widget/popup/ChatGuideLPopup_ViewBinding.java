/*
 * Binds the views of ChatGuideLPopup by id and routes their clicks, in the form ButterKnife uses
 * for a binding class. The constructor looks up each required view in the given source view,
 * assigns it to the matching public field of the popup, and attaches click listeners to the close
 * icon, the button and the content card. It keeps those three views so that unbind can detach
 * their listeners. unbind clears every field it set and may run only once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatGuideLPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  public ChatGuideLPopup target;

  /**
   * Clickable views are kept only so that unbind can remove their listeners.
   */
  public View closeView;

  public View btnView;

  public View contentView;

  @UiThread
  public ChatGuideLPopup_ViewBinding(final ChatGuideLPopup popup, View source) {
    this.target = popup;

    View view;
    // findRequiredView fails with an error quoting this description if the id is missing from the
    // layout; castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_pop_chat_l_close, "field 'ivClose' and method 'doClose'");
    popup.ivClose = Utils.castView(view, R.id.iv_pop_chat_l_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener filters rapid repeat clicks before it calls the popup's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        popup.doClose(v);
      }
    });
    popup.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_l_head, "field 'ivHead'", CircleImageView.class);
    popup.ivVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_chat_l_verify_state, "field 'ivVerifyState'", ImageView.class);
    popup.waveHead = Utils.findRequiredViewAsType(source, R.id.wave_pop_chat_l_head, "field 'waveHead'", WaveView.class);
    popup.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_l_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_chat_l_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    popup.tvBtn = Utils.castView(view, R.id.tv_pop_chat_l_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    // Both this button and the content card below call doGetFreeGift, matching the two ids in its
    // @OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        popup.doGetFreeGift(v);
      }
    });
    popup.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_l_age, "field 'tvAge'", TextView.class);
    popup.tvOnlineState = Utils.findRequiredViewAsType(source, R.id.tv_pop_chat_l_onlinestate, "field 'tvOnlineState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctl_pop_chat_l_content, "field 'ctlContent' and method 'doGetFreeGift'");
    popup.ctlContent = Utils.castView(view, R.id.ctl_pop_chat_l_content, "field 'ctlContent'", ConstraintLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        popup.doGetFreeGift(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGuideLPopup target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.ivVerifyState = null;
    target.waveHead = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.tvAge = null;
    target.tvOnlineState = null;
    target.ctlContent = null;

    // Listeners are removed before the references are dropped, so the views stop holding the popup
    // through the anonymous listener classes.
    closeView.setOnClickListener(null);
    closeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
