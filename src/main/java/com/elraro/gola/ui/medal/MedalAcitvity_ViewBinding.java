/*
 * Fills MedalAcitvity's @BindView fields from a view hierarchy with ButterKnife's required
 * lookups, and nulls them again in unbind, which may run only once.
 */
package com.elraro.gola.ui.medal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MedalAcitvity_ViewBinding implements Unbinder {
  public MedalAcitvity target;

  @UiThread
  public MedalAcitvity_ViewBinding(MedalAcitvity target) {
    // Searches the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedalAcitvity_ViewBinding(MedalAcitvity target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or, for the typed ones, if the
    // view has another class.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_medal_one_content, "field 'rlvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.srl_medal_one_refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalAcitvity target = this.target;
    // target doubles as the bound flag; it is nulled before the fields so that a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.rlvContent = null;
    target.refresh = null;
  }
}
