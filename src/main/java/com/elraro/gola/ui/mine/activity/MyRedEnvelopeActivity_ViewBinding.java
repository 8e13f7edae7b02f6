/*
 * Connects MyRedEnvelopeActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each view in the given source, or in the window's decor view by default,
 * assigns it to the target's field, and gives the two clickable views debounced listeners that
 * call doUpdateuser and doWithdrawal. unbind nulls the fields, detaches those listeners and
 * forbids a second call.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRedEnvelopeActivity_ViewBinding implements Unbinder {
  public MyRedEnvelopeActivity target;

  public View tvUpdateUserView;

  public View tvWithdrawalView;

  @UiThread
  public MyRedEnvelopeActivity_ViewBinding(MyRedEnvelopeActivity target) {
    // Uses the decor view as the source, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedEnvelopeActivity_ViewBinding(final MyRedEnvelopeActivity target, View source) {
    this.target = target;

    // findRequiredView fails with the given description when the id is not in the layout.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_update_user, "field 'tvUpdateUser' and method 'doUpdateuser'");
    target.tvUpdateUser = Utils.castView(view, R.id.tv_update_user, "field 'tvUpdateUser'", TextView.class);
    // The clickable view is kept so unbind() can remove its listener.
    tvUpdateUserView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUpdateuser(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_dynamic_refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_fg_dynamic_content, "field 'rlvContent'", RecyclerView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content, "field 'tvDetailContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tv_withdrawal' and method 'doWithdrawal'");
    target.tv_withdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
    // Kept for the same reason as tvUpdateUserView: unbind must reach this view after the target's
    // field is cleared.
    tvWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doWithdrawal(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedEnvelopeActivity target = this.target;
    // target doubles as the bound flag; a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.tvPrice = null;
    target.tvUser = null;
    target.tvUpdateUser = null;
    target.refresh = null;
    target.rlvContent = null;
    target.tvDetailContent = null;
    target.tv_withdrawal = null;
    target.tv_content = null;

    // Listeners are removed through the kept references, because the target's fields are already
    // null.
    tvUpdateUserView.setOnClickListener(null);
    tvUpdateUserView = null;
    tvWithdrawalView.setOnClickListener(null);
    tvWithdrawalView = null;
  }
}
