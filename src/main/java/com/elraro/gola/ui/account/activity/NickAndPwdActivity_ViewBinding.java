/*
 * Binds NickAndPwdActivity's views and handlers: it looks up the name field, the password field
 * and the visibility icon, forwards after-text-change events from the password field to
 * onPswChanged, and sends debounced clicks to switchPswHideState and nextStep. The constructor
 * must run after the layout is set, and unbind undoes every step exactly once.
 */
package com.elraro.gola.ui.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

public class NickAndPwdActivity_ViewBinding implements Unbinder {
  public NickAndPwdActivity target;

  /**
   * These views are kept only so unbind can detach the listeners that were attached to them.
   */
  public View pswSwitchView;
  public View nextView;
  public View passwordView;

  public TextWatcher passwordWatcher;

  @UiThread
  public NickAndPwdActivity_ViewBinding(NickAndPwdActivity activity) {
    // With no view given, the window's decor view is used as the root for every id lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NickAndPwdActivity_ViewBinding(final NickAndPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_act_nick_pwd_name, "field 'etName'", EditText.class);
    // A required lookup fails if the id is missing from the layout, and the description string
    // names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.et_act_nick_pwd, "field 'etPassword' and method 'onPswChanged'");
    target.etPassword = Utils.castView(view, R.id.et_act_nick_pwd, "field 'etPassword'", EditText.class);
    passwordView = view;
    // Only afterTextChanged forwards, which matches the AFTER_TEXT_CHANGED callback declared on
    // onPswChanged.
    passwordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onPswChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    view = Utils.findRequiredView(source, R.id.iv_act_nick_psw_switch, "field 'ivPswSwitch' and method 'switchPswHideState'");
    target.ivPswSwitch = Utils.castView(view, R.id.iv_act_nick_psw_switch, "field 'ivPswSwitch'", ImageView.class);
    pswSwitchView = view;
    // A debouncing listener ignores clicks that come too soon after another, so one fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.switchPswHideState();
      }
    });
    // The next button has a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_act_nick_pawd_next, "method 'nextStep'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.nextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickAndPwdActivity target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPassword = null;
    target.ivPswSwitch = null;

    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    // The watcher is removed from the view before both references are dropped, so the field no
    // longer calls into the unbound activity.
    passwordWatcher = null;
    passwordView = null;

    pswSwitchView.setOnClickListener(null);
    pswSwitchView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
