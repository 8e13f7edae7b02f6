/*
 * Connects a CouponFragment to its header text, list and refresh layout by id, and throws if any
 * view is missing or has the wrong type. unbind clears the fragment reference and the three
 * fields.
 */
package com.elraro.gola.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment_ViewBinding implements Unbinder {
  public CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.tvFgCoupon = Utils.findRequiredViewAsType(source, R.id.tv_fg_coupon, "field 'tvFgCoupon'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_coupon, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_coupon, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFgCoupon = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
