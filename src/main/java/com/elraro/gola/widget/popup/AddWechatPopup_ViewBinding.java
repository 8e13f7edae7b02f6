/*
 * Binds AddWechatPopup's fields to its layout the same way as for AddWechatPopupTwo, with three
 * more views for a check row: its container, the CheckBox and its description. Only the main
 * button and the close icon get click listeners, forwarding to addWechat and close.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.ClearEditText;

public class AddWechatPopup_ViewBinding implements Unbinder {
  public AddWechatPopup target;

  public View btnAddWechatView;

  public View ivCloseView;

  /**
   * source must hold every listed ID with a view of the matching type, including the check row
   * views; a missing one stops binding with an error naming the field.
   */
  @UiThread
  public AddWechatPopup_ViewBinding(final AddWechatPopup target, View source) {
    this.target = target;

    View view;
    target.tvPopAddWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_title, "field 'tvPopAddWechatTitle'", TextView.class);
    target.tvPopAddWechatDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_des, "field 'tvPopAddWechatDes'", TextView.class);
    target.ivPopAddWechat = Utils.findRequiredViewAsType(source, R.id.iv_pop_add_wechat, "field 'ivPopAddWechat'", ImageView.class);
    target.etPopAddWechat = Utils.findRequiredViewAsType(source, R.id.et_pop_add_wechat, "field 'etPopAddWechat'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pop_add_wechat, "field 'btnPopAddWechat' and method 'addWechat'");
    target.btnPopAddWechat = Utils.castView(view, R.id.btn_pop_add_wechat, "field 'btnPopAddWechat'", Button.class);
    btnAddWechatView = view;
    // Debounced forwarding, so quick repeated taps reach addWechat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWechat(p0);
      }
    });
    target.tvPopAddWechatReason = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_reason, "field 'tvPopAddWechatReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pop_add_wechat_close, "field 'ivClose' and method 'close'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_add_wechat_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    // The check row views are bound as plain fields; no listener is attached to them here.
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rl_pop_add_wechat_cb, "field 'rlCheck'", RelativeLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_pop_add_wechat, "field 'checkBox'", CheckBox.class);
    target.tvCheckDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat, "field 'tvCheckDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWechatPopup target = this.target;
    // Throws when the bindings were already cleared, so unbind runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopAddWechatTitle = null;
    target.tvPopAddWechatDes = null;
    target.ivPopAddWechat = null;
    target.etPopAddWechat = null;
    target.btnPopAddWechat = null;
    target.tvPopAddWechatReason = null;
    target.ivClose = null;
    // The extra check row fields are cleared along with the rest.
    target.rlCheck = null;
    target.checkBox = null;
    target.tvCheckDes = null;

    // Removing the listeners also drops their captured target reference.
    btnAddWechatView.setOnClickListener(null);
    btnAddWechatView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
