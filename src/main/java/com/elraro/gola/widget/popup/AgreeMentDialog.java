/*
 * Runs an agreement dialog as a DialogFragment that can step through up to three screens before
 * the user agrees or exits. onCreateView inflates the layout, wires the buttons and shows the
 * first screen with service and privacy links. Each press of the cancel button reads that button's
 * current label to pick the next screen. It then rewrites the title, body and both labels, and
 * reports a step code through SchemeRouter. Agreeing at any step reports and calls onAgree, and
 * the last cancel step calls onExit. The dialog is not cancelable, so back presses and outside
 * taps do not close it.
 */
package com.elraro.gola.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elraro.gola.R;
import com.elraro.gola.ui.web.WebViewLocalActivity;

import app.scheme.router.SchemeRouter;

public class AgreeMentDialog extends DialogFragment {
    /**
     * Set by the second constructor and replaced in onAttach. The text builders read it for
     * resources and to start the web activity.
     */
    public Context context;
    public TextView consentView;
    public TextView contentView;
    public TextView titleView;
    public TextView cancelView;
    public AgreementDialogListener listener;

    /**
     * The fragment framework uses this no-argument constructor when it recreates the dialog;
     * context is then filled in by onAttach.
     */
    public AgreeMentDialog() {
    }

    public AgreeMentDialog(Context context) {
        this.context = context;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Formats service_agreement_scheme1 with two empty arguments, and each head string with one
     * empty argument. This keeps the searched substrings identical to what was put into the
     * message. Each head that is found becomes a link to a bundled asset page. A head that is not
     * found (indexOf -1) stays as plain text.
     */
    private void setServiceAgreementText() {
        context.getString(R.string.app_name);
        String text = context.getString(R.string.service_agreement_scheme1, "", "");
        SpannableString spannableString = new SpannableString(text);

        String serviceStr = context.getString(R.string.service_head_01, "");
        int serviceStart = text.indexOf(serviceStr);
        String privacyStr = context.getString(R.string.service_head_02, "");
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

        // Replaces whatever the body held before; all three screens reuse the same TextView.
        contentView.setText(spannableString);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Second screen: keeps only the privacy link, built the same way from
     * service_agreement_scheme2.
     */
    private void setPrivacyOnlyText() {
        context.getString(R.string.app_name);
        String text2 = context.getString(R.string.service_agreement_scheme2, "");
        SpannableString spannableString2 = new SpannableString(text2);

        String privacyStr = context.getString(R.string.service_head_02, "");
        int privStart = text2.indexOf(privacyStr);

        int color = Color.parseColor("#38A9F7");
        if (privStart >= 0) {
            spannableString2.setSpan(new ClickableSpan() {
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

        contentView.setText(spannableString2);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Third screen: same as the second, but built from service_agreement_scheme3.
     */
    private void setThirdSchemeText() {
        context.getString(R.string.app_name);
        String text3 = context.getString(R.string.service_agreement_scheme3, "");
        SpannableString spannableString3 = new SpannableString(text3);

        String privacyStr = context.getString(R.string.service_head_02, "");
        int privStart = text3.indexOf(privacyStr);

        int color = Color.parseColor("#38A9F7");
        if (privStart >= 0) {
            spannableString3.setSpan(new ClickableSpan() {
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

        contentView.setText(spannableString3);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the dialog window's background so that only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.popup_agreement_layout, container, false);
        consentView = view.findViewById(R.id.tv_popup_agreement_consent);
        titleView = view.findViewById(R.id.tv_popup_agreement_title);
        cancelView = view.findViewById(R.id.tv_popup_agreement_cancel);
        contentView = view.findViewById(R.id.tv_popup_agreement_content);
        // Consent reports code 1 and then calls onAgree, whichever screen is showing.
        consentView.setOnClickListener(v -> {
            SchemeRouter.reportActionWithExtend("REG_PAGE", "1", "", "");
            if (listener != null) {
                listener.onAgree();
            }
        });

        // The cancel label is the only record of which screen is showing. 不同意 moves to screen two,
        // 仍不同意 moves to screen three, and 退出应用 reports and calls onExit. A label matching none of
        // these makes the tap do nothing. Example: two taps from the first screen leave the title
        // at service_agreement_title3 and the labels at 同意并继续 and 退出应用.
        cancelView.setOnClickListener(v -> {
            String cont = cancelView.getText().toString();
            switch (cont) {
                case "不同意":
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "2", "", "");
                    titleView.setText(R.string.service_agreement_title2);
                    setPrivacyOnlyText();
                    consentView.setText("同意");
                    cancelView.setText("仍不同意");
                    break;

                case "仍不同意":
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "3", "", "");
                    cancelView.setText("退出应用");
                    titleView.setText(R.string.service_agreement_title3);
                    setThirdSchemeText();
                    consentView.setText("同意并继续");
                    break;

                case "退出应用":
                    SchemeRouter.reportActionWithExtend("REG_PAGE", "4", "", "");
                    if (listener != null) {
                        listener.onExit();
                    }
                    break;
            }
        });
        setCancelable(false);
        // The first screen is built last, after contentView has been looked up.
        setServiceAgreementText();
        return view;
    }

    public AgreementDialogListener getListener() {
        return listener;
    }

    public void setListener(AgreementDialogListener listener) {
        this.listener = listener;
    }

    public interface AgreementDialogListener {
        void onExit();

        void onAgree();
    }
}
