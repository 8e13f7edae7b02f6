/*
 * Renders a tips-style chat message: for a TipsAttachment it picks the sender's text and icon on
 * outgoing messages or the recipient's on incoming ones. It loads the icon through ImageLoader and
 * sets the text through MoonUtil, with tappable links. inflateContentView fills the view fields
 * and bindContentView reads them, so the lookup must come first or binding dereferences null
 * fields. Taps on the item are ignored; only links inside the text react.
 */
package app.chat.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elraro.gola.R;
import com.elraro.gola.nimkit.extension.TipsAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.util.ImageLoader;

public class TipsViewHolder extends MsgViewHolderBase {
    public ImageView icon;
    public TextView contentText;
    public ConstraintLayout root;
    public TipsViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        IMMessage messages = message;
        MsgAttachment attachment = messages.getAttachment();
        // Any other attachment type leaves icon and text untouched, so they keep whatever was last
        // bound to them.
        if (attachment instanceof TipsAttachment ) {
            MsgDirectionEnum msgDirectionEnum = message.getDirect();
            String userId;
            String imgUrl;
            // An outgoing message with empty fromText clears icon and text and returns before binding;
            // incoming messages bind the to-fields even when they are empty.
            if (msgDirectionEnum == MsgDirectionEnum.Out) {
                if (TextUtils.isEmpty(((TipsAttachment) attachment).getFromText())) {
                    icon.setImageDrawable(null);
                    contentText.setText("");
                    return;
                } else {
                    userId = ((TipsAttachment) attachment).getFromText();
                    imgUrl = ((TipsAttachment) attachment).getFromIcon();
                }
            } else {
                userId = ((TipsAttachment) attachment).getToText();
                imgUrl = ((TipsAttachment) attachment).getToIcon();
            }
            ImageLoader.with(context).load(imgUrl).into(icon);
            MoonUtil.identifyFaceExpressionAndATags(context, contentText, userId, 0);
            // Without LinkMovementMethod, clickable spans in the text would be drawn but would not
            // respond to taps.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_tips;
    }

    @Override
    public void inflateContentView() {
        contentText = findViewById(R.id.tv_nim_tips_content);
        icon = findViewById(R.id.iv_nim_tips);
        root = findViewById(R.id.ctl_nim_tips_root);
    }
    @Override
    public boolean isMiddleItem() {
        // Returns true for every message, whatever its direction.
        return true;
    }

    /**
     * Taps on the item itself do nothing; interaction goes only through the links inside
     * contentText.
     */
    @Override
    public void onItemClick() {

    }
}
