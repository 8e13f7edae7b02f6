/*
 * Assigns VisitiedRetainPopup's title, list, description, button and close-icon fields from the
 * content view passed to ButterKnife.bind. Taps on the button and on the content area go to
 * doGetFreeGift through debouncing listeners. The close icon is bound only as a field, and its
 * click handler is set later by fillContent. unbind clears the fields and both listeners and may
 * run only once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class VisitiedRetainPopup_ViewBinding implements Unbinder {
  public VisitiedRetainPopup target;

  public View viewContent;

  public View viewBtn;

  @UiThread
  public VisitiedRetainPopup_ViewBinding(VisitiedRetainPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_visity_title, "field 'tvTitle'", TextView.class);
    target.rvRetain = Utils.findRequiredViewAsType(source, R.id.rv_pop_retain_visity, "field 'rvRetain'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_retain_visity_des, "field 'tvDesc'", TextView.class);
    // One lookup serves both the tvBtn field and a doGetFreeGift listener.
    view = Utils.findRequiredView(source, R.id.tv_pop_retain_visity_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_retain_visity_btn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_pop_retain_visity_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctl_pop_retain_visity_content, "method 'doGetFreeGift'");
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doGetFreeGift(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitiedRetainPopup target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvRetain = null;
    target.tvDesc = null;
    target.tvBtn = null;
    target.ivClose = null;

    // Only the two views that got listeners here are reset; ivClose's listener was installed by
    // the popup itself.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
  }
}
