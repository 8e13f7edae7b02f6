/*
 * Center popup with a title, a message and cancel/ensure buttons whose texts callers set,
 * reporting the choice through a LifecycleListener. initWindow sizes the window to 80% of the real
 * screen width and makes it neither focusable nor closed by outside touches. Each button dismisses
 * and then calls onClose or onOpen on the listener if one is set.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;

import app.callbacks.LifecycleListener;
import app.base.BaseCenterPopup;

public class FaceDetectPop extends BaseCenterPopup {
    @BindView(R.id.tv_pop_face_detect_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_face_detect_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_face_detect_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_pop_face_detect_ensure)
    public TextView tvEnsure;

    public LifecycleListener callback;

    public FaceDetectPop(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_face_detect_layout;
    }

    @Override
    public void initWindow() {
        setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.custom_corner_shape));
        // Outside touches do not close it and it takes no focus, so the user closes it through the
        // cancel or ensure button.
        setOutsideTouchable(false);
        setFocusable(false);
        Point point = new Point();
        // getRealSize measures the full physical display including system bars; for example a 1080
        // px wide screen gives a window 864 px wide.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        // 80% of the real screen width
        setWidth((int) (point.x * 0.8));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initViews() {

    }


    @Override
    public float getDimAmount() {
        // Read by BaseCenterPopup; this popup returns 1.0f where EditPhotoPop returns 0.4f.
        return 1.0f;
    }

    public LifecycleListener getCallback() {
        return callback;
    }

    public void setCallback(LifecycleListener callback) {
        this.callback = callback;
    }

    public void setTitleText(CharSequence text) {
        // Each text setter skips the update while its view is null, so a call made before binding
        // has no effect.
        if (tvTitle != null) {
            this.tvTitle.setText(text);
        }
    }

    public void setCancelText(CharSequence text) {
        if (tvCancel != null) {
            this.tvCancel.setText(text);
        }
    }

    public void setContentText(CharSequence text) {
        if (tvContent != null) {
            tvContent.setText(text);
        }
    }

    public void setEnsureText(CharSequence text) {
        if (tvEnsure != null) {
            this.tvEnsure.setText(text);
        }
    }

    @OnClick(R.id.tv_pop_face_detect_cancel)
    public void doCancel(View view) {
        dismiss();
        if (callback != null) {
            callback.onClose();
        }
    }

    @OnClick(R.id.tv_pop_face_detect_ensure)
    public void doEnsure(View view) {
        dismiss();
        if (callback != null) {
            callback.onOpen();
        }
    }
}
