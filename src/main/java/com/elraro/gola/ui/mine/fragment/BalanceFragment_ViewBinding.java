/*
 * Connects a BalanceFragment to the views of its inflated layout and releases them again. The
 * constructor looks up each annotated field's view by id in source and assigns it.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the message names
 * the field. unbind may be called only once: it clears the stored fragment first and then nulls
 * every bound field, so a second call fails.
 */
package com.elraro.gola.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  public BalanceFragment target;

  @UiThread
  public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_wallet, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_wallet, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivWalletTopBg = Utils.findRequiredViewAsType(source, R.id.iv_wallet_top_bg, "field 'ivWalletTopBg'", ImageView.class);
    target.tvWalletTopRemainHint = Utils.findRequiredViewAsType(source, R.id.tv_wallet_top_remain_hint, "field 'tvWalletTopRemainHint'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_wallet_top_remain, "field 'tvRemain'", TextView.class);
    target.ivWalletTopTopupBtn = Utils.findRequiredViewAsType(source, R.id.iv_wallet_top_topup_btn, "field 'ivWalletTopTopupBtn'", TextView.class);
    target.tvWalletPoint = Utils.findRequiredViewAsType(source, R.id.tv_wallet_point, "field 'tvWalletPoint'", TextView.class);
    target.tvWalletDetail = Utils.findRequiredViewAsType(source, R.id.tv_wallet_detail, "field 'tvWalletDetail'", TextView.class);
    target.mTopViewRoot = Utils.findRequiredViewAsType(source, R.id.cl_wallet_top, "field 'mTopViewRoot'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BalanceFragment target = this.target;
    // Failing on a second call stops unbind from running again against a fragment whose views are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivWalletTopBg = null;
    target.tvWalletTopRemainHint = null;
    target.tvRemain = null;
    target.ivWalletTopTopupBtn = null;
    target.tvWalletPoint = null;
    target.tvWalletDetail = null;
    target.mTopViewRoot = null;
  }
}
