/*
 * Wires a BuyVisitPGPopup to its inflated layout in one pass: the constructor writes each view
 * into the popup's fields and keeps the three clickable views in its own fields, and unbind later
 * reverses both steps. The lookups use ButterKnife's required variants, which throw with the field
 * or method name in the message when an id is absent or the view has the wrong type. A layout
 * change therefore fails at construction rather than as a later null. unbind can run only once per
 * binding.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.elraro.gola.R;

/**
 * {@link BuyVisitPGPopup} 的视图绑定类
 * 
 * <p>本类使用ButterKnife框架进行视图绑定，将布局文件中的视图组件与{@link BuyVisitPGPopup}类中的成员变量相关联。
 * 
 * <p>主要功能：
 * 1. 绑定弹窗布局中的各个视图组件，包括根容器、商品列表、支付方式选择区域、支付按钮等
 * 2. 设置视图的点击事件，连接UI操作与业务方法，如doBuyVisitMethod()（选择支付方式）、doBuyVisitP()（购买）和doClose()（关闭弹窗）
 * 3. 通过unbind()方法解除所有绑定和事件监听
 * 
 * <p>点击事件使用DebouncingOnClickListener处理，防止重复点击
 */
public class BuyVisitPGPopup_ViewBinding implements Unbinder {
  /**
   * 目标Popup实例
   * 
   * <p>用于存储BuyVisitPGPopup实例，以便在解绑时引用
   */
  public BuyVisitPGPopup target;

  /**
   * 选择支付方式点击事件的转移视图
   * 
   * <p>用于存储R.id.ct_buy_visitied_pay_method视图组件，以便在解绑时释放点击事件
   */
  public View payMethodView;

  /**
   * 购买点击事件的转移视图
   * 
   * <p>用于存储R.id.tv_pop_cs_coin_btn视图组件，以便在解绑时释放点击事件
   */
  public View buyView;

  /**
   * 取消点击事件的转移视图
   * 
   * <p>用于存储R.id.btn_buy_vip_cancle视图组件，以便在解绑时释放点击事件
   */
  public View cancelView;

  /**
   * 构造函数，初始化视图绑定
   * 
   * @param popup 需要绑定的BuyVisitPGPopup实例
   * @param source 包含视图的根视图
   */
  @UiThread
  public BuyVisitPGPopup_ViewBinding(BuyVisitPGPopup popup, View source) {
    // Both target and the captured popup parameter refer to the same instance; target is the one
    // that unbind later reads and clears.
    this.target = popup;

    // 绑定根容器
    popup.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_buy_visit_container, "field 'ctlContainer'", ConstraintLayout.class);
    // 绑定头部Banner
    popup.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_buy_visit_head, "field 'banner'", BGABanner.class);
    // 绑定余额容器
    popup.llBalanceContainer = Utils.findRequiredViewAsType(source, R.id.ll_buy_visit_balance_container, "field 'llBalanceContainer'", LinearLayout.class);
    // 绑定余额图标
    popup.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_buy_visit_balance_img, "field 'ivBalance'", ImageView.class);
    // 绑定余额描述
    popup.tvBalanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_buy_visit_balance_desc, "field 'tvBalanceDesc'", TextView.class);
    // 绑定商品列表
    popup.rlvProducts = Utils.findRequiredViewAsType(source, R.id.rlv_pop_buy_visit, "field 'rlvProducts'", RecyclerView.class);
    // 绑定支付方式区域并设置点击事件
    View view = Utils.findRequiredView(source, R.id.ct_buy_visitied_pay_method, "field 'ctPayMethod' and method 'doBuyVisitMethod'");
    // The view found on the line above is cast rather than looked up again, so the field and the
    // click listener share one instance; castView fails, naming the field, if the view is not a
    // ConstraintLayout.
    popup.ctPayMethod = Utils.castView(
        view,
        R.id.ct_buy_visitied_pay_method,
        "field 'ctPayMethod'",
        ConstraintLayout.class);
    payMethodView = view;
    payMethodView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the captured popup directly, not this.target, so clearing target in
        // unbind does not stop clicks; only removing the listener at the end of unbind does.
        popup.doBuyVisitMethod();
      }
    });
    // 绑定支付方式图标
    popup.ivPayMethod = Utils.findRequiredViewAsType(source, R.id.iv_buy_visitied_pay_method, "field 'ivPayMethod'", ImageView.class);
    // 绑定支付方式标题
    popup.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_buy_visitied_pay_method, "field 'tvPayMethod'", TextView.class);
    // 绑定购买按钮并设置点击事件
    view = Utils.findRequiredView(source, R.id.tv_pop_cs_coin_btn, "field 'tvBtn' and method 'doBuyVisitP'");
    // Same find-then-cast pattern as the pay method area, here requiring a Button.
    popup.tvBtn = Utils.castView(
        view,
        R.id.tv_pop_cs_coin_btn,
        "field 'tvBtn'",
        Button.class);
    buyView = view;
    buyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        popup.doBuyVisitP();
      }
    });
    // 绑定取消按钮并设置点击事件
    cancelView = Utils.findRequiredView(source, R.id.btn_buy_vip_cancle, "method 'doClose'");
    // The cancel button is bound for its click only, so no popup field is written for it and
    // unbind has only its listener to clear.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        popup.doClose();
      }
    });
  }

  /**
   * 解绑视图，释放资源
   * 
   * <p>解除视图组件的绑定和点击事件监听。
   */
  @CallSuper
  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before clearing anything makes unbind
    // one-shot: a second call reaches the null check and throws.
    BuyVisitPGPopup target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // 解绑根容器
    target.ctlContainer = null;
    // 解绑头部Banner
    target.banner = null;
    // 解绑余额容器
    target.llBalanceContainer = null;
    // 解绑余额图标
    target.ivBalance = null;
    // 解绑余额描述
    target.tvBalanceDesc = null;
    // 解绑商品列表
    target.rlvProducts = null;
    // 解绑支付方式区域
    target.ctPayMethod = null;
    // 解绑支付方式图标
    target.ivPayMethod = null;
    // 解绑支付方式标题
    target.tvPayMethod = null;
    // 解绑购买按钮
    target.tvBtn = null;

    // 解除点击事件监听
    payMethodView.setOnClickListener(null);
    // The constructor's required lookups set these three views, and the check above lets this code
    // run only once per binding, so they are dereferenced without null checks.
    payMethodView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
