/*
 * Renders a window-shake message as a single text bubble. layoutDirection picks the wording,
 * bubble drawable, text color and padding from the message direction. For received messages it
 * also picks the pronoun from the sender's sex value. Binding sends taps to onItemClick and long
 * presses to the base class's long-click listener.
 */
package app.chat.viewholder;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.extension.ShockAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 窗口抖动消息
 */
public class ShockViewHolder extends MsgViewHolderBase {

    public TextView textView;

    public ShockViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void layoutDirection() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ShockAttachment) {
            // Sex value 1 selects the "他" wording; any other value selects "她".
            int sex = ((ShockAttachment) attachment).getSex();
            if (isReceivedMessage()) {
                if (sex == 1) {
                    textView.setText("[他发来一个窗口震动]");
                } else {
                    textView.setText("[她发来一个窗口震动]");
                }
                // Bubble drawables come from the NimUIKit options rather than from leftBackground
                // or rightBackground.
                textView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
                textView.setTextColor(Color.BLACK);
                // The 15dp padding goes on the bubble's tail side: left for received and right for
                // sent, with 10dp on the opposite side and 8dp top and bottom.
                textView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            } else {
                textView.setText("发送了一个窗口震动");
                textView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
                textView.setTextColor(Color.WHITE);
                textView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void inflateContentView() {
        textView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        // Tap, link movement and long-press handlers are set again on each bind.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnLongClickListener(longClickListener);
    }

    public String getDisplayText() {
        // Returns the raw message content, not the wording shown in the bubble.
        return message.getContent();
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }
}
