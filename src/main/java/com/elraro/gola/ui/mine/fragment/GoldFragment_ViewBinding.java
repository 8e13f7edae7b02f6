/*
 * Connects GoldFragment's thirteen annotated fields to views in the inflated root. It wires three
 * of them (tv_withdrawal, tv_goto, iv_help) to doWithdrawal, gotoUrl and gotoHelp through
 * debouncing click listeners, and unbind clears both the fields and those listeners.
 */
package com.elraro.gola.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldFragment_ViewBinding implements Unbinder {
  public GoldFragment target;

  public View helpView;

  public View withdrawalView;

  public View gotoView;

  @UiThread
  public GoldFragment_ViewBinding(final GoldFragment target, View source) {
    this.target = target;

    // Reused to hold each clickable view long enough to cast it, store it and attach its listener.
    View view;
    target.tvCoinCurrent = Utils.findRequiredViewAsType(source, R.id.tv_coin_current, "field 'tvCoinCurrent'", TextView.class);
    target.tvCoinPending = Utils.findRequiredViewAsType(source, R.id.tv_coin_pending, "field 'tvCoinPending'", TextView.class);
    target.mTopViewRoot = Utils.findRequiredViewAsType(source, R.id.cl_coin_top, "field 'mTopViewRoot'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_coin, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_coin, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The clickable view is kept in withdrawalView so unbind() can remove its listener later; gotoView
    // and helpView serve the same purpose.
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tv_withdrawal' and method 'doWithdrawal'");
    target.tv_withdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
    withdrawalView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled on the main thread, so a double tap sends one withdraw check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doWithdrawal(p0);
      }
    });
    target.ll_goods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'll_goods'", LinearLayout.class);
    target.tv_goods_content = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tv_goods_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto, "field 'tv_goto' and method 'gotoUrl'");
    target.tv_goto = Utils.castView(view, R.id.tv_goto, "field 'tv_goto'", TextView.class);
    gotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoUrl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'iv_help' and method 'gotoHelp'");
    target.iv_help = Utils.castView(view, R.id.iv_help, "field 'iv_help'", ImageView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHelp(p0);
      }
    });
    // Looked up without a type cast because the field is a plain View.
    target.view_coin_line = Utils.findRequiredView(source, R.id.view_coin_line, "field 'view_coin_line'");
    target.rl_withwarl = Utils.findRequiredViewAsType(source, R.id.rl_withwarl, "field 'rl_withwarl'", RelativeLayout.class);
    target.tv_coin_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_coin_withdrawal, "field 'tv_coin_withdrawal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoinCurrent = null;
    target.tvCoinPending = null;
    target.mTopViewRoot = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tv_withdrawal = null;
    target.ll_goods = null;
    target.tv_goods_content = null;
    target.tv_goto = null;
    target.iv_help = null;
    target.view_coin_line = null;
    target.rl_withwarl = null;
    target.tv_coin_withdrawal = null;

    // Removing the listeners ends the views' references to the fragment through the anonymous
    // listener classes.
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    gotoView.setOnClickListener(null);
    gotoView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
