/*
 * Connects the popup's view fields to the views in its inflated layout and routes button and close
 * clicks to addWechat and close through debounced listeners. unbind reverses this once, clearing
 * the fields and removing the listeners.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.ClearEditText;

public class AddWechatPopupTwo_ViewBinding implements Unbinder {
  public AddWechatPopupTwo target;

  /**
   * Held so unbind can remove the click listener set on it.
   */
  public View btnAddWechatView;

  public View ivCloseView;

  @UiThread
  public AddWechatPopupTwo_ViewBinding(final AddWechatPopupTwo target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist in the layout with the given type; the text names the
    // field in the error raised otherwise.
    target.tvPopAddWechatTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_title, "field 'tvPopAddWechatTitle'", TextView.class);
    target.tvPopAddWechatDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_add_wechat_des, "field 'tvPopAddWechatDes'", TextView.class);
    target.ivPopAddWechat = Utils.findRequiredViewAsType(source, R.id.iv_pop_add_wechat, "field 'ivPopAddWechat'", ImageView.class);
    target.etPopAddWechat = Utils.findRequiredViewAsType(source, R.id.et_pop_add_wechat, "field 'etPopAddWechat'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pop_add_wechat, "field 'btnPopAddWechat' and method 'addWechat'");
    target.btnPopAddWechat = Utils.castView(view, R.id.btn_pop_add_wechat, "field 'btnPopAddWechat'", Button.class);
    btnAddWechatView = view;
    // Debounced, which drops extra taps arriving in quick succession, so a double tap does not
    // send the request twice.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWechatPopupTwo target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopAddWechatTitle = null;
    target.tvPopAddWechatDes = null;
    target.ivPopAddWechat = null;
    target.etPopAddWechat = null;
    target.btnPopAddWechat = null;
    target.tvPopAddWechatReason = null;
    target.ivClose = null;

    // The click listeners capture target, so they are removed to drop that reference.
    btnAddWechatView.setOnClickListener(null);
    btnAddWechatView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
