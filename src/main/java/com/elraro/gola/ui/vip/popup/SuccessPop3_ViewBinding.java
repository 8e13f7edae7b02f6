/*
 * Binds SuccessPop3's image and content container from its layout. The container is the click
 * target, and its clicks go to doGetFreeGift, which closes the popup. The image uses an optional
 * lookup; the container does not. unbind nulls both fields, detaches the listener and throws if
 * the bindings are already cleared.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class SuccessPop3_ViewBinding implements Unbinder {
  public SuccessPop3 target;

  public View clickView;

  @UiThread
  public SuccessPop3_ViewBinding(final SuccessPop3 target, View source) {
    this.target = target;

    View view;
    target.tvPopSuccess3 = Utils.findOptionalViewAsType(source, R.id.tv_pop_success_3, "field 'tvPopSuccess3'", ImageView.class);
    view = source.findViewById(R.id.ctl_pop_success_3_content);
    target.ctlPopSuccess3Content = Utils.castView(view, R.id.ctl_pop_success_3_content, "field 'ctlPopSuccess3Content'", ConstraintLayout.class);
    clickView = view;
    // Debounced, so a quick double tap on the content area calls doGetFreeGift only once.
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
    SuccessPop3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPopSuccess3 = null;
    target.ctlPopSuccess3Content = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
