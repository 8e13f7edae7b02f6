/*
 * Binds SuccessPop1's title, subtitle, list and button to views in its inflated layout and sends
 * button clicks to doGetFreeGift. That method closes the popup, which moves the chain to the next
 * step. The title, subtitle and list use optional lookups and may stay null. The button is
 * required. unbind clears the fields and the listener, and throws if it is run twice.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class SuccessPop1_ViewBinding implements Unbinder {
  public SuccessPop1 target;

  public View clickView;

  @UiThread
  public SuccessPop1_ViewBinding(final SuccessPop1 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_pop_success_1_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findOptionalViewAsType(source, R.id.tv_pop_success_1_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.rvContent = Utils.findOptionalViewAsType(source, R.id.rv_pop_success_1, "field 'rvContent'", RecyclerView.class);
    view = source.findViewById(R.id.tv_pop_success_1_btn);
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_1_btn, "field 'tvBtn'", TextView.class);
    clickView = view;
    // The debouncing listener drops a repeat click that arrives while the previous one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeGift(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessPop1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.rvContent = null;
    target.tvBtn = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
