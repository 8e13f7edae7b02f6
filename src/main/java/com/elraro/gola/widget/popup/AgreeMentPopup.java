/*
 * Shows the agreement text in a single-screen popup with consent and cancel buttons. The
 * constructor disables outside dismissal and calls bindView. bindView attaches click handlers that
 * forward to an optional AgreementListener, then builds the message with links to bundled service
 * and privacy pages. Views are wired with plain listeners, not ButterKnife.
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

import com.elraro.gola.R;
import com.elraro.gola.ui.web.WebViewLocalActivity;

import razerdp.basepopup.BasePopupWindow;

public class AgreeMentPopup extends BasePopupWindow {
    public Context context;
    public TextView consentView;
    public TextView contentView;
    public TextView cancelView;
    public AgreementListener listener;

    public AgreeMentPopup(Context context) {
        super(context);
        this.context = context;
        setOutSideDismiss(false);
        bindView();
    }

    /**
     * Formats the message and both head strings with the app name, so the searched substrings
     * appear verbatim in the message. A head that is not found gives -1 and stays unlinked.
     * Example: heads of length 6 found at 12 and 30 give spans over 12..18 and 30..36.
     */
    private void setAgreementText() {
        String appName = context.getString(R.string.app_name);
        String text = context.getString(R.string.service_agreement_scheme1, appName, appName);

        SpannableString spannableString = new SpannableString(text);

        String serviceStr = context.getString(R.string.service_head_01, appName);
        int serviceStart = text.indexOf(serviceStr);
        String privacyStr = context.getString(R.string.service_head_02, appName);
        int privStart = text.indexOf(privacyStr);

        int color = Color.parseColor("#38A9F7");
        if (serviceStart >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View widget) {
                    WebViewLocalActivity.start(context, "file:///android_asset/web/service.html");
                    // The service link closes the popup after starting the page; the privacy link
                    // below leaves it open.
                    dismiss();
                }
            }, serviceStart, serviceStart + serviceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (privStart >= 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

                @Override
                public void onClick(@NonNull View widget) {
                    WebViewLocalActivity.start(context, "file:///android_asset/web/privacy.html");
                }
            }, privStart, privStart + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentView.setText(spannableString);
        // LinkMovementMethod lets taps on the spans reach their onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * setAgreementText runs after the lookups because it writes into contentView.
     */
    private void bindView() {
        consentView = findViewById(R.id.tv_popup_agreement_consent);
        cancelView = findViewById(R.id.tv_popup_agreement_cancel);
        contentView = findViewById(R.id.tv_popup_agreement_content);
        // Neither button dismisses the popup. The listener decides what happens next, and with no
        // listener set the taps do nothing.
        consentView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConsent();
            }
        });
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        setAgreementText();
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_agreement_layout);
    }

    @Override
    public void onWindowFocusChanged(View v, boolean hasFocus) {
        super.onWindowFocusChanged(v, hasFocus);
    }

    /**
     * The click handlers read the listener field at tap time, so setListener can be called any
     * time after construction.
     */
    public interface AgreementListener {
        void onCancel();

        void onConsent();
    }

    public AgreementListener getListener() {
        return listener;
    }
}
