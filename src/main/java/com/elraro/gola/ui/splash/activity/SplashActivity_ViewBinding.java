/*
 * Binds the splash screen's five views: the constructor looks each one up by id in the source
 * view, which defaults to the window's decor view, and stores it in the matching public field on
 * the activity. A missing view or one of the wrong type fails inside Utils.findRequiredViewAsType.
 * unbind clears those fields and the target.
 */
package com.elraro.gola.ui.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.elraro.gola.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.ivSplashAd = Utils.findRequiredViewAsType(source, R.id.iv_splash_ad, "field 'ivSplashAd'", ImageView.class);
        target.ctl_item_card_container = Utils.findRequiredViewAsType(source, R.id.cv_empty, "field 'ctl_item_card_container'", CardView.class);
        target.iv_item_card_error_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_card_error_icon, "field 'iv_item_card_error_icon'", ImageView.class);
        target.tv_item_card_error_desc = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_desc, "field 'tv_item_card_error_desc'", TextView.class);
        target.tv_item_card_error_btn = Utils.findRequiredViewAsType(source, R.id.tv_item_card_error_btn, "field 'tv_item_card_error_btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSplashAd = null;
        target.ctl_item_card_container = null;
        target.iv_item_card_error_icon = null;
        target.tv_item_card_error_desc = null;
        target.tv_item_card_error_btn = null;
    }
}
