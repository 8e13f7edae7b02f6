/*
 * Binds RealNameActivity's views. The constructor looks up each view by id, stores it in the
 * matching activity field, and attaches debounced click listeners that call authentication and
 * getSms. unbind reverses this by clearing the fields and the listeners and dropping the target,
 * after which the object cannot be unbound again.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  public RealNameActivity target;

  public View realView;

  public View smsView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // With only the activity given, lookups start from its window's decor view, which holds the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id, and the failure message
    // names the field.
    target.positionView = Utils.findRequiredView(source, R.id.position_view, "field 'positionView'");
    view = Utils.findRequiredView(source, R.id.bt_real, "field 'bt_real' and method 'authentication'");
    target.bt_real = Utils.castView(view, R.id.bt_real, "field 'bt_real'", Button.class);
    // The view is kept so unbind() can remove its click listener later.
    realView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.authentication(v);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'et_identity'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'tv_sms' and method 'getSms'");
    target.tv_sms = Utils.castView(view, R.id.tv_sms, "field 'tv_sms'", TextView.class);
    // Kept for the same reason as realView, so unbind can remove this listener too.
    smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getSms(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // unbind() may run only once. A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds its views after unbinding.
    target.positionView = null;
    target.bt_real = null;
    target.et_name = null;
    target.et_identity = null;
    target.tv_phone = null;
    target.et_sms = null;
    target.tv_sms = null;

    realView.setOnClickListener(null);
    realView = null;
    smsView.setOnClickListener(null);
    smsView = null;
  }
}
