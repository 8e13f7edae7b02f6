/*
 * Shows a confirm/cancel dialog whose text is set by the caller and whose taps go to a
 * ChoiceListener. The popup cannot be closed by an outside tap or by the back key, and neither
 * button dismisses it, so the listener must close it. initViews finds the views, then shows or
 * hides the title, the content block and the cancel button according to their current text. The
 * setters call it again to refresh that visibility.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraro.gola.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * @name UpAndDownPop
 * 左右弹窗
 */
public class UpAndDownPop extends BasePopupWindow {
    //监听
    public ChoiceListener listener;
    //弹窗标题
    public TextView titleView;
    //文本
    public TextView contentView;
    //确定
    public TextView consentView;
    //嵌套
    public LinearLayout contentLayout;
    //取消
    public TextView cancelView;

    public UpAndDownPop(Context context) {
        super(context);
        initViews();
        setOutSideDismiss(false);
        setOutSideTouchable(false);
        // The popup also ignores the back key, so it closes only when the caller dismisses it.
        setBackPressEnable(false);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_popup_left_right_title);
        contentView = findViewById(R.id.tv_popup_left_right_content);
        consentView = findViewById(R.id.tv_popup_left_right_consent);
        cancelView = findViewById(R.id.tv_popup_left_right_cancel);
        contentLayout = findViewById(R.id.ll_left_right_content);

        // Visibility is derived from the text already in each view. At construction that is the
        // layout's own text.
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(contentView.getText())) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(cancelView.getText())) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }

        // The handlers call the listener directly, so setListener must come before the buttons can
        // be tapped.
        cancelView.setOnClickListener(view -> listener.onCancel());
        consentView.setOnClickListener(view -> listener.onConfirm());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_left_right_layout);
    }

    public interface ChoiceListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        // Re-running initViews re-finds the views, refreshes the visibility rules and reassigns
        // both click handlers.
        initViews();
    }

    /**
     * This setter does not recompute visibility; contentLayout is updated only on the next
     * initViews. Call it before setTitleText, setConsentText or setCancelText so the content
     * shows.
     */
    public void setContentText(String content) {
        contentView.setText(content);
    }

    public void setConsentText(String content) {
        consentView.setText(content);
        initViews();
    }

    public void setCancelText(String content) {
        cancelView.setText(content);
        initViews();
    }
}
