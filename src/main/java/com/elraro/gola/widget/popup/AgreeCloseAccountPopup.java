/*
 * Shows a popup asking the user to confirm closing the account, with a tappable phrase in the
 * message that opens a web page. ButterKnife is bound in onCreateContentView and routes the
 * consent and cancel taps to addWechat and cancle. The constructor then calls bindView to style
 * the message. Both buttons only forward to an optional CloseAccountListener, so with no listener
 * set a tap does nothing.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elraro.gola.R;
import com.elraro.gola.ui.web.WebViewActivity;

import razerdp.basepopup.BasePopupWindow;

public class AgreeCloseAccountPopup extends BasePopupWindow {
    public Context context;
    public CloseAccountListener listener;

    public AgreeCloseAccountPopup(Context context) {
        super(context);
        this.context = context;
        // Keeps the popup open when the user taps outside it.
        setOutSideDismiss(false);
        bindView();
    }

    /**
     * Links the important_point phrase inside the confirmation message. The phrase is found with
     * indexOf, so if the resource text lacks it (-1) the message stays plain. Example: a 4-char
     * phrase found at index 10 gets a span over 10..14, and text typed at either edge is not
     * included.
     */
    private void setConfirmText(TextView textView) {
        String confirmClose = context.getString(R.string.confirm_closeaccount);
        SpannableString spannableString = new SpannableString(confirmClose);

        String point = context.getString(R.string.important_point);
        int conStart = confirmClose.indexOf(point);

        int color = Color.parseColor("#38A9F7");
        if (conStart >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.start(context, "https://img.app.example/logout/index.htm");
                }
            }, conStart, conStart + point.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void bindView() {
        TextView conView = findViewById(R.id.tv_popup_closeaccount_consent);
        TextView cancelView = findViewById(R.id.tv_popup_closeaccount_cancel);
        TextView contentView = findViewById(R.id.tv_popup_closeaccount_content);
        setConfirmText(contentView);
    }

    @Override
    public View onCreateContentView() {
        View popup = createPopupById(R.layout.popup_closeaccount_layout);
        // Connects the @OnClick methods below to views inside the freshly inflated layout.
        ButterKnife.bind(this, popup);
        return popup;
    }

    @OnClick(R.id.tv_popup_closeaccount_consent)
    public void addWechat(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @OnClick(R.id.tv_popup_closeaccount_cancel)
    public void cancle(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Callbacks for the consent and cancel buttons. The popup does not dismiss itself on either
     * one, so implementations decide whether to close it.
     */
    public interface CloseAccountListener {
        /**
         * 确认
         */
        void onConfirm();

        /**
         * 放弃
         */
        void onCancel();
    }

    public CloseAccountListener getListener() {
        return listener;
    }

    public void setListener(CloseAccountListener listener) {
        this.listener = listener;
    }
}
