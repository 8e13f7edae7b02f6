/*
 * Binds SuccessPop2's title, subtitle, image, text and button from its layout and routes button
 * clicks to doGetFreeGift. Only the button lookup is required; the other fields use optional
 * lookups and stay null if their ids are absent. The clicked view is kept in clickView so unbind
 * can remove its listener. unbind throws if the bindings were already cleared.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class SuccessPop2_ViewBinding implements Unbinder {
  public SuccessPop2 target;

  public View clickView;

  @UiThread
  public SuccessPop2_ViewBinding(final SuccessPop2 target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_pop_success_2_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findOptionalViewAsType(source, R.id.tv_pop_success_2_sub_subtitle, "field 'tvSubTitle'", TextView.class);
    target.ivContent = Utils.findOptionalViewAsType(source, R.id.iv_pop_success_2, "field 'ivContent'", ImageView.class);
    view = source.findViewById(R.id.tv_pop_success_2_btn);
    target.tvBtn = Utils.castView(view, R.id.tv_pop_success_2_btn, "field 'tvBtn'", TextView.class);
    clickView = view;
    // Forwards debounced clicks to doGetFreeGift, which closes this popup and opens the next one
    // in the chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doGetFreeGift(clicked);
      }
    });
    target.tvText = Utils.findOptionalViewAsType(source, R.id.tv_pop_success_2_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessPop2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivContent = null;
    target.tvBtn = null;
    target.tvText = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
