/*
 * Binds WeChatNumActivity's view fields to the views found under a root view, and routes clicks on
 * the confirm button to doModifyWeChatNum. Only that button gets a listener, so it alone is also
 * held here for unbind. unbind nulls the activity's fields and detaches the listener, and it may
 * be called only once.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class WeChatNumActivity_ViewBinding implements Unbinder {
  public WeChatNumActivity target;

  public View ensureBtnView;

  @UiThread
  public WeChatNumActivity_ViewBinding(WeChatNumActivity target) {
    // Searches from the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatNumActivity_ViewBinding(final WeChatNumActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or if the view is not of the requested class, naming
    // the field in the message.
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper_act_we_num, "field 'flipper'", ViewFlipper.class);
    target.tvTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_we_num_top_desc, "field 'tvTopDesc'", TextView.class);
    target.ivTopBannerImg = Utils.findRequiredViewAsType(source, R.id.iv_act_we_num_top_banner, "field 'ivTopBannerImg'", ImageView.class);
    target.etWeChat = Utils.findRequiredViewAsType(source, R.id.et_act_we_num_number, "field 'etWeChat'", EditText.class);
    target.tvReasonDesc = Utils.findRequiredViewAsType(source, R.id.tv_act_we_num_reason_desc, "field 'tvReasonDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_act_we_num_btn, "field 'tvEnsureBtn' and method 'doModifyWeChatNum'");
    target.tvEnsureBtn = Utils.castView(view, R.id.tv_act_we_num_btn, "field 'tvEnsureBtn'", TextView.class);
    ensureBtnView = view;
    // Debounced so that a quick double tap does not start two submissions or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.doModifyWeChatNum(source);
      }
    });
    target.ivBottomTips = Utils.findRequiredViewAsType(source, R.id.iv_act_we_num_tips, "field 'ivBottomTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatNumActivity target = this.target;
    // A second unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flipper = null;
    target.tvTopDesc = null;
    target.ivTopBannerImg = null;
    target.etWeChat = null;
    target.tvReasonDesc = null;
    target.tvEnsureBtn = null;
    target.ivBottomTips = null;

    // Detaching the listener drops the anonymous class that holds the activity, so the button no
    // longer keeps it reachable.
    ensureBtnView.setOnClickListener(null);
    ensureBtnView = null;
  }
}
