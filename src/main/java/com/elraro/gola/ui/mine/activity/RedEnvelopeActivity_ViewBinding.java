/*
 * Wires RedEnvelopeActivity's views and click handlers. The constructor looks up each required
 * view under source, stores it in the activity's fields, and attaches debouncing click listeners
 * to the envelope image and the amount text, which call doRabRedEnvelope and doMyRedEnvelope.
 * Those two views are kept so that unbind can detach their listeners after clearing the activity's
 * fields.
 */
package com.elraro.gola.ui.mine.activity;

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

public class RedEnvelopeActivity_ViewBinding implements Unbinder {
  private RedEnvelopeActivity target;

  private View amountView;

  private View redEnvelopeView;

  @UiThread
  public RedEnvelopeActivity_ViewBinding(RedEnvelopeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeActivity_ViewBinding(final RedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    // The description text names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_red_envelope, "field 'iv_red_envelope' and method 'doRabRedEnvelope'");
    target.iv_red_envelope = Utils.castView(view, R.id.iv_red_envelope, "field 'iv_red_envelope'", ImageView.class);
    // Kept so unbind can remove the click listener.
    redEnvelopeView = view;
    // Butterknife's debouncing listener collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRabRedEnvelope(p0);
      }
    });
    target.autoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.autoPollRecyclerView, "field 'autoPollRecyclerView'", RecyclerView.class);
    target.tvRedPacketNumber = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_number, "field 'tvRedPacketNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_amont, "field 'tvAmont' and method 'doMyRedEnvelope'");
    target.tvAmont = Utils.castView(view, R.id.tv_amont, "field 'tvAmont'", TextView.class);
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMyRedEnvelope(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.iv_red_envelope = null;
    target.autoPollRecyclerView = null;
    target.tvRedPacketNumber = null;
    target.tvAmont = null;

    // Detaches both click listeners so the views no longer call into the activity.
    redEnvelopeView.setOnClickListener(null);
    redEnvelopeView = null;
    amountView.setOnClickListener(null);
    amountView = null;
  }
}
