/*
 * Connects BuyChatTimesPopup to its inflated layout. The constructor looks up each field's view by
 * id, casts it to the field's type, and attaches click listeners that call doBuyViP, doBuyVisitP
 * and doClose. The three clickable views are also kept in this class so unbind can detach their
 * listeners later. unbind clears the popup's view fields and those listeners, and it may run only
 * once.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyChatTimesPopup_ViewBinding implements Unbinder {
  public BuyChatTimesPopup target;

  /**
   * Kept only so unbind can remove the click listener from the VIP block.
   */
  public View ctOpenVipView;

  /**
   * Kept only so unbind can remove the click listener from the buy button.
   */
  public View btnBuyTimesView;

  /**
   * Kept only so unbind can remove the click listener from the close view.
   */
  public View cancelView;

  @UiThread
  public BuyChatTimesPopup_ViewBinding(BuyChatTimesPopup target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is missing or the view
    // has another type, so the layout and field types must match.
    target.ctlContainer = Utils.findRequiredViewAsType(source, R.id.ctl_pop_buy_times_container, "field 'ctlContainer'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_popup_buy_times_head, "field 'banner'", ImageView.class);
    target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_top_popup_buy_times_lefthead, "field 'ivLeftHead'", CircleImageView.class);
    // The VIP block is both a field and a click target, so it is found once and then cast to
    // ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.ct_pop_buy_times_open_vip, "field 'ctOpenVip' and method 'doBuyViP'");
    target.ctOpenVip = Utils.castView(view, R.id.ct_pop_buy_times_open_vip, "field 'ctOpenVip'", ConstraintLayout.class);
    ctOpenVipView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which keeps fast
    // taps from opening two VIP or pay popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.doBuyViP();
      }
    });
    target.tvOpenVip = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_times_open_vip, "field 'tvOpenVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_buy_times_btn, "field 'btnBuyTimes' and method 'doBuyVisitP'");
    target.btnBuyTimes = Utils.castView(view, R.id.tv_pop_buy_times_btn, "field 'btnBuyTimes'", Button.class);
    btnBuyTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.doBuyVisitP();
      }
    });
    target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.rlv_pop_buy_times, "field 'rlvProducts'", RecyclerView.class);
    target.tvOpenVipDes = Utils.findRequiredViewAsType(source, R.id.tv_pop_buy_times_open_vip_des, "field 'tvOpenVipDes'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_popup_buy_times_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_popup_buy_times_title_des, "field 'tvTitleDes'", TextView.class);
    // The close view has no field on the popup; it is looked up only to run doClose.
    view = Utils.findRequiredView(source, R.id.btn_buy_vip_cancle, "method 'doClose'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.doClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyChatTimesPopup target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlContainer = null;
    target.banner = null;
    target.ivLeftHead = null;
    target.ctOpenVip = null;
    target.tvOpenVip = null;
    target.btnBuyTimes = null;
    target.rlvProducts = null;
    target.tvOpenVipDes = null;
    target.tvTitle = null;
    target.tvTitleDes = null;

    // Detaching the listeners removes the views' references to this binding and, through it, to
    // the popup.
    ctOpenVipView.setOnClickListener(null);
    ctOpenVipView = null;
    btnBuyTimesView.setOnClickListener(null);
    btnBuyTimesView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
