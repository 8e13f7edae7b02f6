/*
 * Fills CheckWeChatPop's seven view fields from the inflated layout by required id lookups, and
 * clears them again on unbind.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.RoundAngleImageView;

public class CheckWeChatPop_ViewBinding implements Unbinder {
  public CheckWeChatPop target;

  @UiThread
  public CheckWeChatPop_ViewBinding(CheckWeChatPop target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, and the error message names the field.
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_wechat, "field 'ivWechat'", RoundAngleImageView.class);
    target.tvWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_check_wechat_title, "field 'tvWechatTitle'", TextView.class);
    target.tvWechatDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_check_wechat_des, "field 'tvWechatDes'", TextView.class);
    target.btnWechat = Utils.findRequiredViewAsType(source, R.id.btn_pop_check_wechat, "field 'btnWechat'", Button.class);
    target.btnWechatClose = Utils.findRequiredViewAsType(source, R.id.btn_pop_check_wechat_close, "field 'btnWechatClose'", TextView.class);
    target.llSelected = Utils.findRequiredViewAsType(source, R.id.ll_pop_check_wechat_select, "field 'llSelected'", LinearLayout.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_pop_check_wechat_select_img, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckWeChatPop target = this.target;
    // Makes unbind work only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechat = null;
    target.tvWechatTitle = null;
    target.tvWechatDes = null;
    target.btnWechat = null;
    target.btnWechatClose = null;
    target.llSelected = null;
    target.ivSelected = null;
  }
}
