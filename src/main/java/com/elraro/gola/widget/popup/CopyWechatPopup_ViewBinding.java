/*
 * Wires CopyWechatPopup's annotated fields and click handlers to views found in its inflated
 * layout, and undoes that wiring in unbind. The constructor looks up each view by id, failing at
 * once if one is absent or of the wrong type. It attaches debouncing click listeners that forward
 * to addWechat or close. The three clickable views are kept in fields so unbind can detach their
 * listeners, and unbind may run just once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CopyWechatPopup_ViewBinding implements Unbinder {
  public CopyWechatPopup target;

  /**
   * Kept so unbind can remove the listener; the same view is also stored as target.btnCopy.
   */
  public View btnCopyView;

  public View containerView;

  public View closeView;

  @UiThread
  public CopyWechatPopup_ViewBinding(CopyWechatPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_copy_wechat_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_copy_wechat_des, "field 'tvDes'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_pop_copy_wechat_left, "field 'ivLeft'", CircleImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_pop_copy_wechat_right, "field 'ivRight'", CircleImageView.class);
    target.etCopyWechat = Utils.findRequiredViewAsType(source, R.id.et_pop_copy_wechat, "field 'etCopyWechat'", EditText.class);
    // The button is both a field and a click source, so it is found once and then cast, instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_pop_copy_wechat, "field 'btnCopy' and method 'addWechat'");
    target.btnCopy = Utils.castView(view, R.id.btn_pop_copy_wechat, "field 'btnCopy'", Button.class);
    btnCopyView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one, so a
    // double tap copies and dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWechat(p0);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_pop_copy_wechat_reason, "field 'tvReason'", TextView.class);
    // The container has no field, just a click listener routed to the same addWechat as the
    // button.
    view = Utils.findRequiredView(source, R.id.ct_pop_copy_wechat, "method 'addWechat'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_copy_wechat_close, "method 'close'");
    closeView = view;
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
    CopyWechatPopup target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.etCopyWechat = null;
    target.btnCopy = null;
    target.tvReason = null;

    // Detaching the listeners removes the anonymous listeners, which capture target, from the
    // views.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
