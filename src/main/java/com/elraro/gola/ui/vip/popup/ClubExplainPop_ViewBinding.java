/*
 * Connects ClubExplainPop to its layout. It assigns ivExplain and sends debounced clicks on the
 * content container to doGetFreeGift, passing along the clicked view. unbind clears the field and
 * the listener.
 */
package com.elraro.gola.ui.vip.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class ClubExplainPop_ViewBinding implements Unbinder {
  private ClubExplainPop target;

  /**
   * Kept only so that unbind can detach the listener from the content container.
   */
  private View contentView;

  @UiThread
  public ClubExplainPop_ViewBinding(final ClubExplainPop target, View source) {
    this.target = target;

    View view;
    // The call fails at bind time if the id is missing or is not an ImageView.
    target.ivExplain = Utils.findRequiredViewAsType(source, R.id.iv_pop_club_explain, "field 'ivExplain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctl_pop_club_explain_content, "method 'doGetFreeGift'");
    contentView = view;
    // Debouncing drops a second click that arrives too soon after the first.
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
    ClubExplainPop target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExplain = null;

    // The listener is removed so that the container no longer calls into the released popup.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
