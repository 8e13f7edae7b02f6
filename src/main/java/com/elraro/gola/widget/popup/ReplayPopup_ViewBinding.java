/*
 * Binds a ReplayPopup to its layout. ivImg and tvDesc are plain lookups, and the reply button is
 * both the tvBtn field and a doResponse target. The close icon routes to closeThis, and the
 * content container is a second doResponse target. Clicks go through DebouncingOnClickListener,
 * which ignores a repeat tap that arrives before the previous click has been handled. unbind()
 * nulls the three view fields and removes the listeners from the three stored views.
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

public class ReplayPopup_ViewBinding implements Unbinder {
  public ReplayPopup target;

  public View btnView;

  public View closeView;

  public View contentView;

  @UiThread
  public ReplayPopup_ViewBinding(final ReplayPopup target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_pop_replay_title, "field 'ivImg'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_pop_replay_desc, "field 'tvDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pop_replay_btn, "field 'tvBtn' and method 'doResponse'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_replay_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doResponse(clicked);
      }
    });
    // The close icon is bound only for its click, since the popup has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_pop_replay_close, "method 'closeThis'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeThis(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ct_pop_replay_content, "method 'doResponse'");
    contentView = view;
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
    ReplayPopup target = this.target;
    // Throws if unbind() already ran; the stored views stay non-null until then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDesc = null;
    target.tvBtn = null;

    btnView.setOnClickListener(null);
    btnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
