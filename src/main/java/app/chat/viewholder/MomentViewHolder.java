/*
 * Renders a shared-topic card from a MessageMomentAttachment. It shows the first image, the medal
 * name as a blue span ahead of the content, and the creation time. A tap opens a medal screen
 * chosen by message direction. For any other attachment type the views are left as they were.
 */
package app.chat.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.nimkit.extension.MessageMomentAttachment;
import com.elraro.gola.ui.medal.OtherUserMedalActivity;
import com.elraro.gola.ui.mine.activity.MyMedalActivity;
import com.elraro.gola.widget.RoundAngleImageFourView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;

/**
 * 分享话题消息体
 */
public class MomentViewHolder extends MsgViewHolderBase {

    public TextView contentView;
    public RoundAngleImageFourView headImage;
    public TextView timeView;
    public ConstraintLayout container;

    public MomentViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {

        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof MessageMomentAttachment) {
            MessageMomentAttachment momentAttachment = (MessageMomentAttachment) attachment;
            String content = momentAttachment.getContent();
            String createTime = momentAttachment.getCreateTime();
            String medalName = momentAttachment.getMedalName();
            List<String> imgList = momentAttachment.getImgList();
            // Only the first image is shown. A null or empty list skips loading and keeps whatever
            // image the view already holds.
            if (imgList != null && imgList.size() != 0) {
                Glide.with(context)
                        .load(imgList.get(0))
                        .into(headImage);
            }
            // The medal name is wrapped in "<##" and "##>" markers and passed to
            // MyApplication.applySpans together with this blue color span.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#4E96F5"));
            CharSequence text = MyApplication.applySpans(
                    "<##" + medalName + "##>"+ content,
                    span
            );
            contentView.setText(text);
            timeView.setText(createTime);
            // The listener is replaced on every bind and captures this message's attachment.
            container.setOnClickListener(v -> {
                Intent intent;
                // Received messages open MyMedalActivity. Sent ones open OtherUserMedalActivity
                // with the recipient's name and account id. Both get the topic id.
                if (this.isReceivedMessage()) {
                    intent = new Intent(context, MyMedalActivity.class);
                } else {
                    intent = new Intent(context, OtherUserMedalActivity.class);
                    intent.putExtra("name", momentAttachment.getToName());
                    intent.putExtra("viewAccountId", momentAttachment.getToAccountId());
                }
                intent.putExtra("topicId", momentAttachment.getTopicId());
                context.startActivity(intent);
            });

        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_message_moment_layout;
    }

    @Override
    public void inflateContentView() {
        contentView = findViewById(R.id.tv_nim_moment_content);
        headImage = findViewById(R.id.iv_nim_moment_head);
        timeView = findViewById(R.id.tv_nim_moment_time);
        container = findViewById(R.id.ct_nim_moment_container);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }
}
