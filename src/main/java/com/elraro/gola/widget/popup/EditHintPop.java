/*
 * Shows a two-button confirmation popup asking whether to save changes, using the
 * permission-settings layout. The constructor enables outside dismissal, then finds the views and
 * sets the default texts, which the setters can replace later. Each button dismisses first and
 * then notifies the optional EditHintCallback.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elraro.gola.R;

import razerdp.basepopup.BasePopupWindow;

public class EditHintPop extends BasePopupWindow {
    public TextView ensureView;
    public TextView contentView;
    public TextView cancelView;
    /**
     * No code in this class assigns it, so setTitleText changes nothing until the field is set
     * from elsewhere.
     */
    public TextView titleView;


    public EditHintCallback callback;
    public Context context;

    public EditHintPop(Context context) {
        super(context);
        setOutSideDismiss(true);
        // Must follow super(context): findViewById needs the content view returned by
        // onCreateContentView.
        initViews();
    }


    private void initViews() {
        contentView = findViewById(R.id.tv_pop_permission_content);
        cancelView = findViewById(R.id.tv_pop_permission_cancel);
        ensureView = findViewById(R.id.tv_pop_permission_ensure);
        // Default prompt asks "Save changes?" and the ensure label becomes "Save"; the cancel
        // label keeps the layout's text.
        contentView.setText("是否保存修改？");
        ensureView.setText("保存");
        // Dismiss runs before the callback; with no callback set, the button just closes the
        // popup.
        cancelView.setOnClickListener(view -> {
            dismiss();
            if (callback!=null){
                callback.onCancel();
            }

        });

        ensureView.setOnClickListener(view -> {
            dismiss();
            if (callback!=null){
                callback.onEnsure();
            }

        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_permissin_set_layout);
    }

    public void setCancelText(CharSequence text) {
        if (cancelView != null) {
            this.cancelView.setText(text);
        }
    }



    public void setContentText(CharSequence text) {
        // Null text is ignored and the current prompt stays; this setter checks the text, not the
        // view as the other setters do.
        if (text != null) {
            contentView.setText(text);
        }
    }

    public void setEnsureText(CharSequence text) {
        if (ensureView != null) {
            this.ensureView.setText(text);
        }
    }


    public EditHintCallback getCallback() {
        return callback;
    }

    public void setCallback(EditHintCallback callback) {
        this.callback = callback;
    }

    public void setTitleText(CharSequence text) {
        if (titleView != null) {
            this.titleView.setText(text);
        }
    }


    public interface EditHintCallback {
        void onCancel();

        void onEnsure();
    }
}
