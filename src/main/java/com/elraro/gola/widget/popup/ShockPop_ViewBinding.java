/*
 * Looks up the ShockPop content views by id, stores them in the target's public fields, and sends
 * taps on the close icon and the action text to doClose and doGetFreeGift. The constructor must
 * get the inflated content view as source. unbind reverses the work and may run only once: it
 * clears target first, so a second call throws. The two clickable views are kept in fields so
 * unbind can later detach their listeners.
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
import com.elraro.gola.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

    public class ShockPop_ViewBinding implements Unbinder {
  public ShockPop target;

  public View closeView;

  public View btnView;

  @UiThread
  public ShockPop_ViewBinding(final ShockPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_pop_shock_close, "field 'ivClose' and method 'doClose'");
    target.ivClose = Utils.castView(view, R.id.iv_pop_shock_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The anonymous listener captures the final target, so the popup stays reachable from this
    // view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewClick) {
        target.doClose(viewClick);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_pop_shock_head, "field 'ivHead'", CircleImageView.class);
    target.ivVerifyState = Utils.findRequiredViewAsType(source, R.id.iv_pop_shock_verify_state, "field 'ivVerifyState'", ImageView.class);
    target.waveHead = Utils.findRequiredViewAsType(source, R.id.wave_pop_shock_head, "field 'waveHead'", WaveView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_pop_shock_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pop_shock_btn, "field 'tvBtn' and method 'doGetFreeGift'");
    target.tvBtn = Utils.castView(view, R.id.tv_pop_shock_btn, "field 'tvBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View viewClick) {
        target.doGetFreeGift(viewClick);
      }
    });
    target.ctlContent = Utils.findRequiredViewAsType(source, R.id.ctl_pop_shock_content, "field 'ctlContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is needed because this.target is nulled next, while the target's fields still
    // have to be cleared.
    ShockPop target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before clearing the fields is what makes a repeated unbind hit the check
    // above and throw.
    this.target = null;

    target.ivClose = null;
    target.ivHead = null;
    target.ivVerifyState = null;
    target.waveHead = null;
    target.tvContent = null;
    target.tvBtn = null;
    target.ctlContent = null;

    // Removing the listeners drops the captured target reference held by each clickable view.
    closeView.setOnClickListener(null);
    closeView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
