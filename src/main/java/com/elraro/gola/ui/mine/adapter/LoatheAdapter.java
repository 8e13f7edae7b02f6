/*
 * Lists entries of mixed LoatheType. Users show a circular avatar and their nickname. Topics show
 * their first image and a colored "#medal#" heading followed by the content. Any other type shows
 * a fixed icon with empty text. Each row's button hands its item to actionListener.
 */
package com.elraro.gola.ui.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.LoatheType;
import com.elraro.gola.model.LoatheUserBean;
import com.elraro.gola.model.TopicDtoBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.ImageLoader;
import app.util.SpanTextBuilder;

import java.util.List;

public class LoatheAdapter extends MyBaseQuickAdapter<LoatheType, BaseViewHolder> {

    public LoatheAdapter(List data) {
        super(R.layout.item_loathe_layout,data);
    }

    // Appended after the rows already shown
    public void addItems(List<? extends LoatheType> items) {
        addData(items);
    }
    @Override
    public void convert(BaseViewHolder helper, LoatheType item) {
        ImageView tv_head_url    =helper.getView(R.id.iv_item_loathe_head);
        TextView  tv_name        =helper.getView(R.id.tv_item_loathe_content);
        TextView   tv_status      =helper.getView(R.id.tv_item_loathe_btn);
        if (item instanceof LoatheUserBean){
            LoatheUserBean  userBean= (LoatheUserBean) item;
            String url = userBean.getAvatarGif();
            tv_name.setText(userBean.getNickName());
            // User avatars go through the extra circleCrop() step that topic images skip.
            ImageLoader.with(mContext).load(url).circleCrop().into(tv_head_url);
        }else if (item instanceof TopicDtoBean){
            TopicDtoBean topicDtoBean= (TopicDtoBean) item;
            // A null or empty image list, or an empty first URL, shows the failed-image mipmap and
            // loads nothing.
            List<String> img = topicDtoBean.getImgList();
            String url = null;
            if (img != null && !img.isEmpty()) {
                url = img.get(0);
            }
            if (TextUtils.isEmpty(url)) {
                tv_head_url.setImageResource(R.mipmap.ic_image_failed_default);
            } else {
                ImageLoader.with(mContext).load(url).into( tv_head_url);
            }
            String medelName=topicDtoBean.getMedalName();
            String content=topicDtoBean.getContent();
            // The medal heading uses the medal color and the content uses the black text color.
            int red = ContextCompat.getColor(mContext, R.color.dynamic_detail_medal);
            int blackTextColor = ContextCompat.getColor(mContext, R.color.blackText);
            SpanTextBuilder builder = new SpanTextBuilder().appendColored("#" + medelName + "#", red);;
            // Empty content leaves only the heading. Otherwise a comma and the content follow, so
            // medal "A" with content "hi" gives "#A#，hi".
            if (!TextUtils.isEmpty(content)){
                builder.appendColored("，",blackTextColor).appendColored(content, blackTextColor);
            }else {
                builder.append("");
            }
            tv_name.setText(builder.build());


        }else {
            // Clearing the text stops a recycled row from showing another entry's name.
            tv_head_url.setImageResource(R.mipmap.icon_madel_head);
            tv_name.setText("");
        }
        // actionListener is read at click time, so setting it after binding still takes effect.
        // While it is null, taps do nothing.
        tv_status.setOnClickListener(v -> {
            if (actionListener!=null){
                actionListener.onAction(item);
            }
        });
    }
    public LoatheActionListener actionListener;

    public LoatheAdapter.LoatheActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(LoatheActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface LoatheActionListener {
        void onAction(LoatheType type);
    }
}
