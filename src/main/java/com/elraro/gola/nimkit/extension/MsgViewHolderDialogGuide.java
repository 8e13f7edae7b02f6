/*
 * Chat row for type-100 dialog-guide attachments, laid out as a middle item. getContentResId names
 * the layout, inflateContentView looks up its single TextView, and bindContentView fills it for
 * each message: the text gets a custom span, and a click opens the attachment's address through
 * SchemeRouter.
 */
package com.elraro.gola.nimkit.extension;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import app.scheme.router.SchemeRouter;
import app.util.StringUtils;

/**
 * 通知跳转消息样式
 */
public class MsgViewHolderDialogGuide extends MsgViewHolderBase {
    public TextView guideTextView;

    public MsgViewHolderDialogGuide(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        guideTextView = findViewById(R.id.tv_nim_msg_dialog_guide_text);
    }

    @Override
    public void bindContentView() {
        MsgAttachment msgAttachment = (MsgAttachment) message.getAttachment();
        // Any other attachment, including null, hides the text view.
        if (msgAttachment instanceof DialogGuideAttachment) {
            guideTextView.setVisibility(View.VISIBLE);
            DialogGuideAttachment guideAttachment = (DialogGuideAttachment) msgAttachment;
            String text = guideAttachment.getText();
            final String gotoUrl = guideAttachment.getGotoUrl();
            // The anonymous span overrides updateDrawState to underline the text and clear any
            // shadow layer on the paint.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff148CE6")) {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(true);
                    ds.clearShadowLayer();
                }
            };
            guideTextView.setText(MyApplication.applySpans(text, colorSpan));
            guideTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // The click acts on the whole view, not on a span; an empty or null address makes it
            // do nothing.
            guideTextView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(gotoUrl)) {
                    StringBuilder sb = new StringBuilder(gotoUrl);
                    // A gift address without a query string gets the current session id appended
                    // as sessionId, so the target knows which chat it came from; an address
                    // already containing "?" is passed on unchanged.
                    if (gotoUrl.contains("message.gift") && !gotoUrl.contains("?")) {
                        StringUtils.appendQueryParam(sb, "?", "sessionId", "=");
                        sb.append(message.getSessionId());
                    }
                    SchemeRouter.handleSkipUrl(context, sb.toString(), false);
                }
            });

        } else {
            guideTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_dialog_guide_layout;
    }


    @Override
    public boolean isMiddleItem() {
        return true;
    }


}
