/*
 * Binds the four views that AllInviteFragment declares with @BindView by looking them up by id in
 * the inflated layout and checking their types, and sets those fields back to null on unbind.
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

public class AllInviteFragment_ViewBinding implements Unbinder {
  public AllInviteFragment target;

  @UiThread
  public AllInviteFragment_ViewBinding(AllInviteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_fg_effect, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_fg_effect, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_fg_effect_warn_text, "field 'tvWarn'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_fg_effect_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllInviteFragment target = this.target;
    // Unbinding a second time fails here, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so a second unbind reaches the
    // check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvWarn = null;
    target.tvTime = null;
  }
}
