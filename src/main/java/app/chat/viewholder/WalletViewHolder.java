/*
 * Renders a wallet message as two lines: the amount comes from the WalletAttachment, and the
 * status is chosen from the message's delivery status and whether it was received. Both text views
 * are rewritten on every bind, including empty and null cases, so values from an earlier bind
 * never remain.
 */
package app.chat.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.extension.WalletAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import app.util.SpanTextBuilder;

public class WalletViewHolder extends MsgViewHolderBase {
    public ImageView image;
    public TextView amount;
    public TextView bottomStatus;

    public WalletViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        SpanTextBuilder textBuilder = new SpanTextBuilder();
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof WalletAttachment) {
            String body = ((WalletAttachment) attachment).getAmount();
            // Example: amount "8.88" becomes "8.88" through appendScaled at 1.3, followed by a
            // plain "元"; a null or empty amount gives empty text, never a lone "元".
            if (!TextUtils.isEmpty(body)) {
                textBuilder.appendScaled(body,  1.3f).append("元");
            } else {
                textBuilder.append("");
            }
        } else {
            textBuilder.append("");
        }
        amount.setText(textBuilder.build());
        MsgStatusEnum status = message.getStatus();
        // The early return is required, because a switch on a null enum throws
        // NullPointerException.
        if (status == null) {
            bottomStatus.setText("");
            return;
        }
        switch (status) {
            case read:
            case unread:
            case success:
                // Delivered states split by direction: a received message shows wallet_had_got and
                // a sent one shows wallet_had_been_got.
                if (isReceivedMessage()){
                    bottomStatus.setText(R.string.wallet_had_got);
                } else {
                    bottomStatus.setText(R.string.wallet_had_been_got);
                }
                break;
            case fail:
            // Failed, draft and sending states all share the to_be_get text.
            case draft:
            case sending:
                bottomStatus.setText(R.string.to_be_get);
                break;
            // Every status not listed above clears the line.
            default:
                bottomStatus.setText("");
                break;
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_wallet;
    }

    @Override
    public void inflateContentView() {
        image = findViewById(R.id.iv_nim_wallet_img);
        amount = findViewById(R.id.tv_nim_wallet_amount);
        bottomStatus = findViewById(R.id.tv_nim_wallet_bottom_status);
    }

    @Override
    public int leftBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }
}
