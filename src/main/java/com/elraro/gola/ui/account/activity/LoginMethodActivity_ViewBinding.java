/*
 * Binds the six views of LoginMethodActivity's layout into its @BindView fields and throws if any
 * id is missing or has the wrong view class. unbind sets them to null again and may be called only
 * once. No listeners are attached here, because the activity sets its own in initListeners.
 */
package com.elraro.gola.ui.account.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class LoginMethodActivity_ViewBinding implements Unbinder {
    public LoginMethodActivity target;

    @UiThread
    public LoginMethodActivity_ViewBinding(LoginMethodActivity target) {
        // Searches for views from the window's decor view, so ids anywhere in the window are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginMethodActivity_ViewBinding(LoginMethodActivity target, View source) {
        this.target = target;
        target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        target.llWechatLogin = Utils.findRequiredViewAsType(source, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvLoginMobile = Utils.findRequiredViewAsType(source, R.id.tv_login_mobile, "field 'tvLoginMobile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMethodActivity target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above catches any later call.
        this.target = null;
        target.llPrivacy = null;
        target.tvPrivacy = null;
        target.cbCheck = null;
        target.llWechatLogin = null;
        target.tvTip = null;
        target.tvLoginMobile = null;
    }
}
