/*
 * Shows a wallet notice inside the chat and reacts to taps on it. For a WalletTipsAttachment,
 * tipsType 1 selects one notice string, and a tap asks WeChatContactListener for the contact's
 * WeChat number using the session id. Any other tipsType shows the other string, and a tap opens
 * WeChatNumActivity. Messages with any other attachment hide the whole root view.
 */
package app.chat.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.extension.WalletTipsAttachment;
import com.elraro.gola.ui.mine.activity.WeChatNumActivity;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.listeners.WeChatContactListener;

public class WalletTipsViewHolder extends MsgViewHolderBase {
    public View root;
    public TextView content;

    public WalletTipsViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        IMMessage messages = message;
        MsgAttachment attachment = messages.getAttachment();
        if (attachment instanceof WalletTipsAttachment) {
            // Set visible explicitly because the else branch hides root; a holder bound earlier to
            // another attachment type would otherwise stay hidden.
            root.setVisibility(View.VISIBLE);
            // Only the exact value 1 counts; 0, 2 or any other value falls through to the second
            // string.
            if (((WalletTipsAttachment) attachment).getTipsType()==1) {
                content.setText(R.string.wallet_had_been_got_desc);
            } else {
                content.setText(R.string.wallet_had_got_desc);
            }
        } else {
            root.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_wallet_tips;
    }

    @Override
    public void inflateContentView() {
        root = findViewById(R.id.ctl__nim_msg_wallet_tips_root);
        content = findViewById(R.id.tv_nim_msg_wallet_tips_content);
    }

    @Override
    public void onItemClick() {
        IMMessage messages = message;
        MsgAttachment attachment = messages.getAttachment();
        if (attachment instanceof WalletTipsAttachment) {
            if (((WalletTipsAttachment) attachment).getTipsType()==1){
                // The listener needs an Activity; with any other context a type-1 tap does
                // nothing.
                if (context instanceof Activity) {
                    new WeChatContactListener().getContactWeChatNum((Activity) context,message.getSessionId());
                }
            } else {
                Intent intent = new Intent(context, WeChatNumActivity.class);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public boolean isMiddleItem() {
        return true;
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
