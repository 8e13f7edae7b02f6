/*
 * Prompts about permission settings with settable content text and two buttons. Cancel dismisses
 * the popup and then calls listener.onClose(). Confirm asks the hosting BaseActivity to open the
 * app settings with REQUEST_CODE, calls listener.onOpen() and only then dismisses. The listener is
 * optional and may be set or replaced at any time before a tap, and outside taps do not dismiss
 * the popup.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.widget.library.base.mvp.BaseActivity;

import app.callbacks.LifecycleListener;

import razerdp.basepopup.BasePopupWindow;

public class PermissionSetPopup extends BasePopupWindow {
    /**
     * This request code is passed to openAppSettingsForResult, so the host activity's result
     * handling must match it.
     */
    public static final int REQUEST_CODE = 0x30;
    public TextView contentText;
    public TextView cancelText;
    public TextView ensureText;
    public Context context;

    public LifecycleListener listener;

    public LifecycleListener getListener() {
        return listener;
    }

    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    public PermissionSetPopup(Context context) {
        super(context);
        this.context = context;
        setOutSideDismiss(false);
        initViews();
    }

    private void initViews() {
        contentText = findViewById(R.id.tv_pop_permission_content);
        cancelText = findViewById(R.id.tv_pop_permission_cancel);
        ensureText = findViewById(R.id.tv_pop_permission_ensure);

        cancelText.setOnClickListener(v -> {
            dismiss();
            //取消权限回调
            if (listener != null) {
                listener.onClose();
            }

        });

        ensureText.setOnClickListener(v -> {
                    // Only a BaseActivity context can open settings. Any other Context skips that
                    // step but still notifies the listener and dismisses.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).openAppSettingsForResult(REQUEST_CODE);
                    }
                    //去设置
                    if (listener != null) {
                        listener.onOpen();
                    }
                    dismiss();
                }
        );
    }

    public void setContent(CharSequence content) {
        if (null != contentText) {
            contentText.setText(content);
        }
    }

    /**
     * gravity takes android.view.Gravity flags, for example Gravity.CENTER.
     */
    public void setContentGravity(int gravity) {
        if (null != contentText) {
            contentText.setGravity(gravity);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
    }

}
