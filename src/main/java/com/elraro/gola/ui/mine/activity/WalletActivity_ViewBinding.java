/*
 * Binds WalletActivity's tab strip, pager and status-bar spacer fields to views found by id, and
 * clears them again in unbind. Binding must run on the UI thread after the layout exists, and a
 * lookup throws, naming the field, when an id is missing.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.widget.flycotab.SlidingTabLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  public WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.stWallet = Utils.findRequiredViewAsType(source, R.id.st_act_wallet, "field 'stWallet'", SlidingTabLayout.class);
    target.vpWallet = Utils.findRequiredViewAsType(source, R.id.vp_act_wallet_content, "field 'vpWallet'", ViewPager.class);
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws here, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stWallet = null;
    target.vpWallet = null;
    target.positionView = null;
  }
}
