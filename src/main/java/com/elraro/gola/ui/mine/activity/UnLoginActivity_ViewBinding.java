/*
 * Connects UnLoginActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view id under a root view, checks its type and writes it into the
 * activity's field. The resend text and the next button also get click listeners that forward to
 * doResendSmsCode and loginOrGetCode. unbind reverses all of this by nulling the fields and
 * removing both listeners, and it can succeed only once.
 */
package com.elraro.gola.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elraro.gola.R;
import com.elraro.gola.widget.VerificationCodeInputView;

public class UnLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private UnLoginActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the activity's field has been
   * cleared.
   */
  private View viewJumpBtn;

  private View viewResendBtn;

  @UiThread
  public UnLoginActivity_ViewBinding(UnLoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnLoginActivity_ViewBinding(final UnLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
    target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
    target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
    target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
    target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
    target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
    target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
    target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
    target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
    target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
    target.tvActUnloginTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_act_unlogin_type_hint, "field 'tvActUnloginTypeHint'", TextView.class);
    target.tvActUnloginReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_act_unlogin_receive_phone, "field 'tvActUnloginReceivePhone'", TextView.class);
    target.tvActUnloginPhone = Utils.findRequiredViewAsType(source, R.id.tv_act_unlogin_phone, "field 'tvActUnloginPhone'", EditText.class);
    target.rlActUnloginPhone = Utils.findRequiredViewAsType(source, R.id.rl_act_unlogin_phone, "field 'rlActUnloginPhone'", RelativeLayout.class);
    target.inputActUnloginCode = Utils.findRequiredViewAsType(source, R.id.input_act_unlogin_code, "field 'inputActUnloginCode'", VerificationCodeInputView.class);
    // Looked up as a plain view first so the same reference can be cast for the field and kept for
    // the listener; the message names both the field and the bound method.
    view = Utils.findRequiredView(source, R.id.tv_act_unlogin_receive_resend_btn, "field 'tvActUnloginReceiveResendBtn' and method 'doResendSmsCode'");
    target.tvActUnloginReceiveResendBtn = Utils.castView(view, R.id.tv_act_unlogin_receive_resend_btn, "field 'tvActUnloginReceiveResendBtn'", TextView.class);
    viewResendBtn = view;
    // The debouncing listener filters clicks that arrive in quick succession before forwarding to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doResendSmsCode(v);
      }
    });
    target.rlActUnloginReceiveCode = Utils.findRequiredViewAsType(source, R.id.rl_act_unlogin_receive_code, "field 'rlActUnloginReceiveCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_act_unlogin_jump, "field 'btnActUnloginJump' and method 'loginOrGetCode'");
    target.btnActUnloginJump = Utils.castView(view, R.id.btn_act_unlogin_jump, "field 'btnActUnloginJump'", Button.class);
    viewJumpBtn = view;
    // Follows the same pattern for the next button; the activity method takes no argument, so v is
    // not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginOrGetCode();
      }
    });
    target.ctlActUnlogin = Utils.findRequiredViewAsType(source, R.id.ctl_act_unlogin, "field 'ctlActUnlogin'", ConstraintLayout.class);
    target.nestscrollviewActUnlogin = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_unlogin, "field 'nestscrollviewActUnlogin'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnLoginActivity target = this.target;
    // A second call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above.
    this.target = null;

    // Nulling the fields means the activity no longer holds references to the layout's views.
    target.ivHeaderviewLeftLogo = null;
    target.flHeaderviewLeftLogoContainer = null;
    target.tvHeaderviewSubTitle = null;
    target.tvHeaderviewLeftTxt = null;
    target.tvHeaderviewCenterTxt = null;
    target.ivHeaderviewCenterIcon = null;
    target.ivHeaderviewRightLogo = null;
    target.flHeaderviewRightLogoContainer = null;
    target.tvHeaderviewRightTxt = null;
    target.viewHeaderCommentRoot = null;
    target.tvActUnloginTypeHint = null;
    target.tvActUnloginReceivePhone = null;
    target.tvActUnloginPhone = null;
    target.rlActUnloginPhone = null;
    target.inputActUnloginCode = null;
    target.tvActUnloginReceiveResendBtn = null;
    target.rlActUnloginReceiveCode = null;
    target.btnActUnloginJump = null;
    target.ctlActUnlogin = null;
    target.nestscrollviewActUnlogin = null;

    // The listeners are removed so the views no longer hold callbacks into the activity.
    viewResendBtn.setOnClickListener(null);
    viewResendBtn = null;
    viewJumpBtn.setOnClickListener(null);
    viewJumpBtn = null;
  }
}
