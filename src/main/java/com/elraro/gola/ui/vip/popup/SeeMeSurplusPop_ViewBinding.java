/*
 * Connects SeeMeSurplusPop's fields to views in its inflated layout and routes the button's clicks
 * to doGetFreeGift. unbind reverses both steps. Every field except tvBtn is found with an optional
 * lookup, so a missing id leaves that field null instead of failing. ButterKnife.bind in
 * onCreateContentView creates this object with the popup's content view as source, on the UI
 * thread.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class SeeMeSurplusPop_ViewBinding implements Unbinder {
  public SeeMeSurplusPop target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  public View clickView;

  @UiThread
  public SeeMeSurplusPop_ViewBinding(final SeeMeSurplusPop target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_pop_success_2_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findOptionalViewAsType(source, R.id.tv_pop_success_2_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.ivContent = Utils.findOptionalViewAsType(source, R.id.iv_pop_success_2, "field 'ivContent'", ImageView.class);
    target.civ_fg_mine_photo = Utils.findOptionalViewAsType(source, R.id.civ_fg_mine_photo, "field 'civ_fg_mine_photo'", ImageView.class);
    view = source.findViewById(R.id.tv_pop_success_2_btn);
    // The button uses castView, not an optional lookup, so it is treated as required. Its click
    // listener is attached right after.
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_2_btn, "field 'tvBtn'", TextView.class);
    clickView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished, so one quick double tap runs doGetFreeGift once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeGift(clicked);
      }
    });
    target.constraintLayout = Utils.findOptionalViewAsType(source, R.id.ctl_pop_club_old_container, "field 'constraintLayout'", ConstraintLayout.class);
    target.ivBoom = Utils.findOptionalViewAsType(source, R.id.iv_pop_success_boom, "field 'ivBoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMeSurplusPop target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivContent = null;
    target.civ_fg_mine_photo = null;
    target.tvBtn = null;
    target.constraintLayout = null;
    target.ivBoom = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
