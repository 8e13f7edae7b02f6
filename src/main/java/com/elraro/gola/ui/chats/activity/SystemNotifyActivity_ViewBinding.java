/*
 * Binds SystemNotifyActivity's four view fields by resource id from a root view, and clears them
 * again on unbind, using ButterKnife's lookup helpers.
 */
package com.elraro.gola.ui.chats.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

/**
 * Created per activity instance; the stored target marks whether the bindings are still active.
 */
public class SystemNotifyActivity_ViewBinding implements Unbinder {
  public SystemNotifyActivity target;

  @UiThread
  public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemNotifyActivity_ViewBinding(SystemNotifyActivity target, View source) {
    this.target = target;

    // These lookups throw when an id is absent or has the wrong view type; the quoted text names
    // the field in that error.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_act_system_notify, "field 'recyclerView'", RecyclerView.class);
    target.ctl_empty_layout_root = Utils.findRequiredViewAsType(source, R.id.ctl_empty_layout_root, "field 'ctl_empty_layout_root'", ConstraintLayout.class);
    target.iv_empty_image = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'iv_empty_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.positionView = null;
    target.recyclerView = null;
    target.ctl_empty_layout_root = null;
    target.iv_empty_image = null;
  }
}
