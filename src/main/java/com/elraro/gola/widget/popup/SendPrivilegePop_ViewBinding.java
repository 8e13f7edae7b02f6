/*
 * Binds the privilege popup's eight views onto SendPrivilegePop's fields, routes clicks on its
 * button to doNextStep, and reverses this in unbind. Each lookup is a required one, so a layout
 * lacking one of the ids, or holding a view of another class, fails during construction with a
 * message naming the field.
 */
package com.elraro.gola.widget.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SendPrivilegePop_ViewBinding implements Unbinder {
  public SendPrivilegePop target;

  /**
   * Kept only so unbind can detach the button's click listener after the field on the target is
   * nulled.
   */
  public View nextStepView;

  @UiThread
  public SendPrivilegePop_ViewBinding(final SendPrivilegePop target, View source) {
    this.target = target;

    target.rlPopSuccess3 = Utils.findRequiredViewAsType(source, R.id.rl_pop_send_privilege, "field 'rlPopSuccess3'", FrameLayout.class);
    target.tvPopSuccess3Top = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_privilege_top, "field 'tvPopSuccess3Top'", ImageView.class);
    target.tvPopSuccess3Des = Utils.findRequiredViewAsType(source, R.id.tv_pop_send_privilege_des, "field 'tvPopSuccess3Des'", TextView.class);
    target.ivPopSuccess3Me = Utils.findRequiredViewAsType(source, R.id.iv_pop_send_privilege_me, "field 'ivPopSuccess3Me'", CircleImageView.class);
    target.ivPopSuccess3She = Utils.findRequiredViewAsType(source, R.id.iv_pop_send_privilege_she, "field 'ivPopSuccess3She'", CircleImageView.class);
    View view;
    // Looked up once as a View and then cast to TextView, so one reference is both the field value
    // and the click source.
    view = Utils.findRequiredView(source, R.id.tv_pop_send_privilege_btn, "field 'tvPopSuccess3Btn' and method 'doNextStep'");
    target.tvPopSuccess3Btn = Utils.castView(view, R.id.tv_pop_send_privilege_btn, "field 'tvPopSuccess3Btn'", TextView.class);
    nextStepView = view;
    // The listener is debounced, and because doNextStep takes no arguments the clicked view is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doNextStep();
      }
    });
    target.ivSuccess3Foguang = Utils.findRequiredViewAsType(source, R.id.iv_send_privilege_foguang, "field 'ivSuccess3Foguang'", ImageView.class);
    target.ivBoom = Utils.findRequiredViewAsType(source, R.id.bg_pop_success3_boom, "field 'ivBoom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPrivilegePop target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPopSuccess3 = null;
    target.tvPopSuccess3Top = null;
    target.tvPopSuccess3Des = null;
    target.ivPopSuccess3Me = null;
    target.ivPopSuccess3She = null;
    target.tvPopSuccess3Btn = null;
    target.ivSuccess3Foguang = null;
    target.ivBoom = null;

    // Detaching the listener drops the popup reference it captured.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
