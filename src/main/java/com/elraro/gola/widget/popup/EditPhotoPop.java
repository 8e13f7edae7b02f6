/*
 * Center popup offering three actions on a photo: the repeat item calls EditPhotoCallback.edit,
 * the delete item calls onBlock, and cancel just dismisses. The base class takes the layout id,
 * window setup and dim amount from the overridden hooks, and clicks reach the @OnClick handlers
 * once the views are bound.
 */
package com.elraro.gola.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elraro.gola.R;

import app.base.BaseCenterPopup;

public class EditPhotoPop extends BaseCenterPopup {
    @BindView(R.id.tv_pop_edit_ohoto_cancel)
    public TextView tvCancle;
    @BindView(R.id.tv_pop_edit_ohoto_repeat)
    public TextView tvRepeat;
    @BindView(R.id.tv_pop_edit_ohoto_delete)
    public TextView tvDelete;
    public EditPhotoCallback callback;

    public EditPhotoPop(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_edit_photo_layout;
    }

    @Override
    public void initWindow() {
        // Full width, height fitted to content; the ColorDrawable background together with
        // focusable and outside-touchable lets a touch outside the window close it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public void initViews() {
    }

    @Override
    public float getDimAmount() {
        return 0.4f;
    }

    public void setCallback(EditPhotoCallback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.tv_pop_edit_ohoto_delete)
    public void doBlockTopic(View view) {
        // Without a callback the click does nothing and the popup stays open; dismiss comes after
        // the callback returns.
        if (callback != null) {
            callback.onBlock();
            dismiss();
        }

    }

    @OnClick(R.id.tv_pop_edit_ohoto_repeat)
    public void doDeleteTopic(View view) {
        // Same rule as doBlockTopic: no callback means no action and no dismiss.
        if (callback != null) {
            callback.edit();
            dismiss();
        }

    }

    @OnClick(R.id.tv_pop_edit_ohoto_cancel)
    public void doDismiss(View view) {
        dismiss();
    }

    public interface EditPhotoCallback {
        void edit();

        void onBlock();
    }
}
