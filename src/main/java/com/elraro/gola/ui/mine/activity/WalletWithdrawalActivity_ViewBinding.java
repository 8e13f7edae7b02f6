/*
 * Connects a WalletWithdrawalActivity to its layout views. The constructor looks up each required
 * view under a root view and stores it in the activity's public fields. It also wires clicks on
 * tv_edit to authentication and clicks on bt_withdrawal to gotoWithdraw. Those two clickable views
 * are kept in this object's own fields so that unbind can detach their listeners later. unbind may
 * run only once; it clears the activity's fields and both listeners.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class WalletWithdrawalActivity_ViewBinding implements Unbinder {
  public WalletWithdrawalActivity target;

  public View tvEditView;

  public View btWithdrawalView;

  @UiThread
  public WalletWithdrawalActivity_ViewBinding(WalletWithdrawalActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawalActivity_ViewBinding(final WalletWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'authentication'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled
    // on the main thread, so a double tap does not run authentication twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.authentication(source);
      }
    });
    target.tv_money_content = Utils.findRequiredViewAsType(source, R.id.tv_money_content, "field 'tv_money_content'", TextView.class);
    target.tv_bank_number = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'tv_bank_number'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_withdrawal, "field 'bt_withdrawal' and method 'gotoWithdraw'");
    target.bt_withdrawal = Utils.castView(view, R.id.bt_withdrawal, "field 'bt_withdrawal'", Button.class);
    btWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.gotoWithdraw(source);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tips, "field 'tvTips'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletWithdrawalActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionView = null;
    target.tv_edit = null;
    target.tv_money_content = null;
    target.tv_bank_number = null;
    target.et_money = null;
    target.bt_withdrawal = null;
    target.tvTips = null;
    target.tvAll = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity, so the views
    // no longer keep it reachable through this binding.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btWithdrawalView.setOnClickListener(null);
    btWithdrawalView = null;
  }
}
