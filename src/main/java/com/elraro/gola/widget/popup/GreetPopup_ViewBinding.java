/*
 * Connects GreetPopup to its inflated layout by looking up each required view by id, casting it
 * into the matching public field and attaching click listeners. The container, the text button and
 * a button view without a field call doChat, and both close icons call dismissPop. unbind reverses
 * this, clearing the fields and listeners, and may be called only once.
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

public class GreetPopup_ViewBinding implements Unbinder {
  public GreetPopup target;

  /**
   * These views are kept so that unbind can remove their click listeners later.
   */
  public View containerClickView;
  public View dismissClickView;
  public View btnClickView;
  public View dismissBClickView;
  public View rlBtnClickView;

  @UiThread
  public GreetPopup_ViewBinding(GreetPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout, so a layout change that drops an id is caught when the popup is created.
    view = Utils.findRequiredView(source, R.id.ctl_pop_greet_container, "field 'ctlContainer' and method 'doChat'");
    target.ctlContainer = Utils.castView(view, R.id.ctl_pop_greet_container, "field 'ctlContainer'", ConstraintLayout.class);
    containerClickView = view;
    // The debouncing listener drops further clicks that arrive before the first one is fully
    // handled, so a double tap does not open two chats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_greet_dismiss, "field 'ivDismissAC' and method 'dismissPop'");
    target.ivDismissAC = Utils.castView(view, R.id.iv_pop_greet_dismiss, "field 'ivDismissAC'", ImageView.class);
    dismissClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPop(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.waveViewA = Utils.findRequiredViewAsType(source, R.id.wave_pop_greet_a, "field 'waveViewA'", WaveView.class);
    target.civAvatarA = Utils.findRequiredViewAsType(source, R.id.civ_pop_greet_avatar_a, "field 'civAvatarA'", CircleImageView.class);
    target.tvOnlineA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_online_a, "field 'tvOnlineA'", TextView.class);
    target.tvNickA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_nick_a, "field 'tvNickA'", TextView.class);
    target.tvDistanceA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_distance_a, "field 'tvDistanceA'", TextView.class);
    target.tvMedal01A = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_medal_01_a, "field 'tvMedal01A'", TextView.class);
    target.tvMedal02A = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_medal_02_a, "field 'tvMedal02A'", TextView.class);
    target.tvActiveHintA = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_a_active_hint_a, "field 'tvActiveHintA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_greet_btn, "field 'tvBtn' and method 'doChat'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_greet_btn, "field 'tvBtn'", TextView.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChat(p0);
      }
    });
    target.tvNickB = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_nick_b, "field 'tvNickB'", TextView.class);
    target.ivAvatarB = Utils.findRequiredViewAsType(source, R.id.civ_pop_greet_avatar_b, "field 'ivAvatarB'", ImageView.class);
    target.ivOnlineB = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_online_b, "field 'ivOnlineB'", ImageView.class);
    target.ivTopImgB = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_top_img_b, "field 'ivTopImgB'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_greet_dismiss_b, "field 'ivDismissB' and method 'dismissPop'");
    target.ivDismissB = Utils.castView(view, R.id.iv_pop_greet_dismiss_b, "field 'ivDismissB'", ImageView.class);
    dismissBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissPop(p0);
      }
    });
    target.tvBottomDescC = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_bottom_desc_c, "field 'tvBottomDescC'", TextView.class);
    target.tvCenterDescC = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_center_desc_c, "field 'tvCenterDescC'", TextView.class);
    target.ivChatImgC = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_chat_c, "field 'ivChatImgC'", ImageView.class);
    target.tvChatTitleC = Utils.findRequiredViewAsType(source, R.id.tv_pop_greet_chat_c_title, "field 'tvChatTitleC'", TextView.class);
    target.ivGifImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_greet_gif_img, "field 'ivGifImg'", ImageView.class);
    // This view has no field and is bound only so that its clicks also reach doChat.
    view = Utils.findRequiredView(source, R.id.rl_pop_greet_btn, "method 'doChat'");
    rlBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doChat(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreetPopup target = this.target;
    // Clearing target first makes a second call throw instead of running over fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets the layout be garbage collected while the popup object is still
    // referenced.
    target.ctlContainer = null;
    target.ivDismissAC = null;
    target.waveViewA = null;
    target.civAvatarA = null;
    target.tvOnlineA = null;
    target.tvNickA = null;
    target.tvDistanceA = null;
    target.tvMedal01A = null;
    target.tvMedal02A = null;
    target.tvActiveHintA = null;
    target.tvBtn = null;
    target.tvNickB = null;
    target.ivAvatarB = null;
    target.ivOnlineB = null;
    target.ivTopImgB = null;
    target.ivDismissB = null;
    target.tvBottomDescC = null;
    target.tvCenterDescC = null;
    target.ivChatImgC = null;
    target.tvChatTitleC = null;
    target.ivGifImg = null;

    // The listeners hold the popup through their closures, so they are detached before the views
    // are released.
    containerClickView.setOnClickListener(null);
    containerClickView = null;
    dismissClickView.setOnClickListener(null);
    dismissClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    dismissBClickView.setOnClickListener(null);
    dismissBClickView = null;
    rlBtnClickView.setOnClickListener(null);
    rlBtnClickView = null;
  }
}
