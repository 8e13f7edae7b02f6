/*
 * Renders a NIM tip message's text content through the shared text item layout, placed in the
 * middle of the list.
 */
package app.chat.viewholder;

import android.widget.TextView;

import com.elraro.gola.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

/**
 * NIM tip message: its content as a centred line without bubble.
 */
public class TipMsgViewHolder extends MsgViewHolderBase {
    public TextView textView;

    public TipMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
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
        textView.setText(message.getContent());
    }

    @Override
    public boolean isMiddleItem() {
        // True places the item in the middle rather than on the sender's or receiver's side.
        return true;
    }

    @Override
    public int leftBackground() {
        // 0 names no drawable resource, so neither side gets a bubble background.
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }
}
