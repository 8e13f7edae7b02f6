/*
 * Connects EffectInviteFragment's four annotated fields to views found in the inflated root view,
 * and clears them again on unbind.
 */
package com.elraro.gola.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EffectInviteFragment_ViewBinding implements Unbinder {
  public EffectInviteFragment target;

  @UiThread
  public EffectInviteFragment_ViewBinding(EffectInviteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change without matching fields fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_effect, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_effect, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_fg_effect_warn_text, "field 'tvWarn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_fg_effect_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectInviteFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any fragment method that touches these fields will see null.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvWarn = null;
    target.tvTime = null;
  }
}
