/*
 * Popup base with an optional presenter: the two-argument constructor calls its onSuccess if
 * presenter is already non-null, and onDismiss calls its onFailure after the base dismissal
 * handling.
 */
package com.elraro.gola.widget.library.base.mvp;

import android.content.Context;

import app.platform.callback.ResultCallback;

import razerdp.basepopup.BasePopupWindow;

public abstract class MyPopupWindow<T extends ResultCallback> extends BasePopupWindow {

    public T presenter;

    public MyPopupWindow(Context context) {
        this(context, false);
    }

    public MyPopupWindow(Context context, boolean isBlurBackground) {
        super(context);
        if (presenter != null) {
            presenter.onSuccess();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (presenter != null) {
            presenter.onFailure();
        }
    }
}
