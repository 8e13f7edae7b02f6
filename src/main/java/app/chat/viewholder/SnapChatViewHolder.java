/*
 * Draws a snap-chat message in the plain text item layout, with a label that differs for received
 * and sent messages, and on click takes the picture from its SnapChatAttachment.
 */
package app.chat.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.nimkit.extension.SnapChatAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;

import java.io.File;

/**
 * 阅后即焚消息: shows only a tip; a tap opens the picture in the photo preview.
 */
public class SnapChatViewHolder extends MsgViewHolderBase {
    public TextView textView;

    public SnapChatViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        textView.setText(isReceivedMessage() ? "[阅后即焚] 点击查看" : "[阅后即焚]");
    }

    @Override
    public void onItemClick() {
        // A tap on a message whose attachment is of another type does nothing.
        if (!(message.getAttachment() instanceof SnapChatAttachment)) {
            return;
        }
        SnapChatAttachment attachment = (SnapChatAttachment) message.getAttachment();
        String path = attachment.getPath();
        // The local file is used when its path is set and the file still exists. Otherwise the
        // remote URL is used, and if neither is present nothing opens.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            path = attachment.getUrl();
        }
        if (!TextUtils.isEmpty(path)) {
            context.startActivity(new BGAPhotoPreviewActivity.IntentBuilder(context).setPhoto(path).build());
        }
    }
}
