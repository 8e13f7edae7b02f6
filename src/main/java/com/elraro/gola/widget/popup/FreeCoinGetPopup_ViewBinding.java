/*
 * Wires FreeCoinGetPopup's annotated fields and click handler to a view tree. The constructor
 * looks up each required view by id, stores it in the popup and points both clickable views at
 * doGetFreeCoins. unbind reverses this by clearing the popup's fields and the two listeners, and
 * may be called only once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class FreeCoinGetPopup_ViewBinding implements Unbinder {
  public FreeCoinGetPopup target;

  public View tvBtnView;

  public View ctContentView;

  @UiThread
  public FreeCoinGetPopup_ViewBinding(FreeCoinGetPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_free_coin_get_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_coin_get_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_coin_get_desc, "field 'tvDesc'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_coin_get_subtitle, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_free_coin_get_btn, "field 'tvBtn' and method 'doGetFreeCoins'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_free_coin_get_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // DebouncingOnClickListener ignores a click arriving immediately after another, so rapid
    // repeat taps are less likely to reach doGetFreeCoins twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeCoins(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_free_coin_get_content, "field 'ctContent' and method 'doGetFreeCoins'");
    target.ctContent = Utils.castView(view, R.id.ct_pop_free_coin_get_content, "field 'ctContent'", ConstraintLayout.class);
    ctContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeCoins(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbar_pop_free_get_coin, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCoinGetPopup target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvSubTitle = null;
    target.tvBtn = null;
    target.ctContent = null;
    target.progressBar = null;

    // The clickable views are kept in their own fields so their listeners can still be removed
    // here after the popup's fields were cleared.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ctContentView.setOnClickListener(null);
    ctContentView = null;
  }
}
