/*
 * Connects FreeGiftPopup's annotated fields to its layout. The constructor looks up six required
 * views by id, stores them in the popup and routes clicks on the button and the content root to
 * doResponse. unbind clears those fields and both listeners, and can run only once per binder.
 */
package com.elraro.gola.widget.popup;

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

public class FreeGiftPopup_ViewBinding implements Unbinder {
  public FreeGiftPopup target;

  public View tvBtnView;

  public View ctContentView;

  @UiThread
  public FreeGiftPopup_ViewBinding(FreeGiftPopup target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_gift_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_free_gift_img, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_gift_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_free_gift_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_free_gift_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // DebouncingOnClickListener ignores a click arriving immediately after another, which limits
    // duplicate doResponse calls and so duplicate send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doResponse(clicked);
      }
    });
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_free_gift_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ct_content, "field 'ctContent' and method 'doResponse'");
    target.ctContent = Utils.castView(view, R.id.ct_content, "field 'ctContent'", ConstraintLayout.class);
    ctContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doResponse(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGiftPopup target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImg = null;
    target.tvDesc = null;
    target.tvBtn = null;
    target.tvSubtitle = null;
    target.ctContent = null;

    // Listeners are removed through the saved views, because the popup's own fields were already
    // cleared above.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ctContentView.setOnClickListener(null);
    ctContentView = null;
  }
}
