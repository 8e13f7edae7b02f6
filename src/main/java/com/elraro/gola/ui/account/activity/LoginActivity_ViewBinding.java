/*
 * Binds the views of LoginActivity's layout into its fields and wires two callbacks. Every edit of
 * the phone field is forwarded to onPhoneChanged, and taps on the login button go to
 * loginOrGetCode through a debouncing listener. The constructor needs the activity's content view
 * to already exist, because each lookup is required to find its view. unbind reverses all of it:
 * it nulls the fields, detaches the text watcher and click listener kept in this object's fields,
 * and may be called only once.
 */
package com.elraro.gola.ui.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value marks the binding as cleared.
     */
    public LoginActivity target;
    public View phoneView;
    /**
     * Kept so that the same watcher instance can be passed to removeTextChangedListener on unbind;
     * a new instance would not match the registered one.
     */
    public TextWatcher phoneTextWatcher;
    public View loginButtonView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_act_login_type_hint, "field 'tvTypeHint'", TextView.class);
        target.ivHeaderviewLeftLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_left_logo, "field 'ivHeaderviewLeftLogo'", ImageView.class);
        target.flHeaderviewLeftLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_left_logo_container, "field 'flHeaderviewLeftLogoContainer'", FrameLayout.class);
        target.tvHeaderviewSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerview_sub_title, "field 'tvHeaderviewSubTitle'", TextView.class);
        target.tvHeaderviewLeftTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_left_txt, "field 'tvHeaderviewLeftTxt'", TextView.class);
        // Bound as a plain View with no cast, so a view of any class with this id is accepted.
        target.viewHeaderviewLeftTxtUnderLine = Utils.findRequiredView(source, R.id.view_headerview_left_txt_under_line, "field 'viewHeaderviewLeftTxtUnderLine'");
        target.tvHeaderviewCenterTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_center_txt, "field 'tvHeaderviewCenterTxt'", TextView.class);
        target.ivHeaderviewCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_headerview_center_icon, "field 'ivHeaderviewCenterIcon'", ImageView.class);
        target.ivHeaderviewRightLogo = Utils.findRequiredViewAsType(source, R.id.iv_headerview_right_logo, "field 'ivHeaderviewRightLogo'", ImageView.class);
        target.flHeaderviewRightLogoContainer = Utils.findRequiredViewAsType(source, R.id.fl_headerview_right_logo_container, "field 'flHeaderviewRightLogoContainer'", FrameLayout.class);
        target.tvHeaderviewRightTxt = Utils.findRequiredViewAsType(source, R.id.tv_headerview_right_txt, "field 'tvHeaderviewRightTxt'", TextView.class);
        target.viewHeaderCommentRoot = Utils.findRequiredViewAsType(source, R.id.view_header_comment_root, "field 'viewHeaderCommentRoot'", ConstraintLayout.class);
        View view;
        // Looked up untyped first so that the same View can be cast to EditText for the field and
        // to TextView for attaching the watcher.
        view = Utils.findRequiredView(source, R.id.et_act_login_phone, "field 'etPhone' and method 'onPhoneChanged'");
        target.etPhone = Utils.castView(view, R.id.et_act_login_phone, "field 'etPhone'", EditText.class);
        phoneView = view;
        // The anonymous class captures the constructor parameter, not the field, so it keeps
        // calling the activity until unbind removes it.
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this callback does work: after each change it passes the whole current
                // text, so typing one digit or pasting a full number each gives one call.
                target.onPhoneChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_act_login_phone, "field 'rlPhone'", RelativeLayout.class);
        target.phoneCode = Utils.findRequiredViewAsType(source, R.id.input_act_login_code, "field 'phoneCode'", VerificationCodeInputView.class);
        target.rlReceiveCode = Utils.findRequiredViewAsType(source, R.id.rl_act_login_receive_code, "field 'rlReceiveCode'", RelativeLayout.class);
        // Follows the same pattern as the phone field: the view is kept in loginButtonView so that
        // its click listener can be cleared on unbind.
        view = Utils.findRequiredView(source, R.id.btn_act_login_jump, "field 'btnLogin' and method 'loginOrGetCode'");
        target.btnLogin = Utils.castView(view, R.id.btn_act_login_jump, "field 'btnLogin'", Button.class);
        loginButtonView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled on
        // the main thread, so a fast double tap calls loginOrGetCode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginOrGetCode();
            }
        });
        target.ctlActLogin = Utils.findRequiredViewAsType(source, R.id.ctl_act_login, "field 'ctlActLogin'", ConstraintLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestscrollview_act_login, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_act_login_protocol, "field 'tvProtocol'", TextView.class);
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_act_login_protocol, "field 'cbProtocol'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here instead of touching listeners that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that the guard above trips on any later call.
        this.target = null;
        target.tvNum = null;
        target.tvTypeHint = null;
        target.ivHeaderviewLeftLogo = null;
        target.flHeaderviewLeftLogoContainer = null;
        target.tvHeaderviewSubTitle = null;
        target.tvHeaderviewLeftTxt = null;
        target.viewHeaderviewLeftTxtUnderLine = null;
        target.tvHeaderviewCenterTxt = null;
        target.ivHeaderviewCenterIcon = null;
        target.ivHeaderviewRightLogo = null;
        target.flHeaderviewRightLogoContainer = null;
        target.tvHeaderviewRightTxt = null;
        target.viewHeaderCommentRoot = null;
        target.etPhone = null;
        target.rlPhone = null;
        target.phoneCode = null;
        target.rlReceiveCode = null;
        target.btnLogin = null;
        target.ctlActLogin = null;
        target.nestedScrollView = null;
        target.tvProtocol = null;
        target.cbProtocol = null;
        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;
        // Clearing the listener drops the button's reference to the anonymous listener and,
        // through it, to the activity.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
    }
}
