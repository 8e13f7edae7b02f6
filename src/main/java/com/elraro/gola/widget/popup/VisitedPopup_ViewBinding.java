/*
 * Connects VisitedPopup's views and click handlers to the content view passed to ButterKnife.bind.
 * The constructor looks up each required view by id, assigns the image, description and button
 * fields, and installs debouncing click listeners that call closeThis for the close icon and
 * doResponse for both the button and the content area. unbind reverses this and may be called only
 * once.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class VisitedPopup_ViewBinding implements Unbinder {
  public VisitedPopup target;

  public View viewClose;

  public View viewContent;

  public View viewBtn;

  @UiThread
  public VisitedPopup_ViewBinding(VisitedPopup target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_visited_title, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_visited_desc, "field 'tvDesc'", TextView.class);
    // One lookup serves both the tvBtn field and a doResponse listener; the description string
    // names them in the failure raised when the required view is absent.
    view = Utils.findRequiredView(source, R.id.tv_pop_visited_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_visited_btn, "field 'tvBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pop_visited_close, "method 'closeThis'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeThis(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_visited_content, "method 'doResponse'");
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doResponse(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitedPopup target = this.target;
    // target is cleared on the first call, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.tvBtn = null;

    // Removing the listeners drops the views' references back to the popup before the view fields
    // are nulled.
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewContent.setOnClickListener(null);
    viewContent = null;
  }
}
