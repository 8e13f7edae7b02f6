/*
 * Binds a feed entry that holds a video into its list row; the multi-type adapter selects this
 * provider by view type 7. convert fills the same author header, location, text, time and like
 * state as the image rows. It configures the embedded player with the first list entry as the
 * video url and a thumbnail taken from that url's "p" query parameter. The player options are
 * built fresh on each bind and applied to the row's player view, and bindContent styles non-empty
 * text.
 */
package moving.item.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.GSYExoSubTitleVideoView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.util.SpanTextBuilder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class MovingVideoItemProvider extends BaseItemProvider<DynamicBean, BaseViewHolder> {


    // layout resource of this item
    @Override
    public int layout() {
        return R.layout.item_moving_video;
    }

    // view type handled by this provider
    @Override
    public int viewType() {
        // Entries typed 7 by the adapter reach this provider; the value must not collide with
        // another provider's.
        return 7;
    }

    // binds one feed entry with a video
    @Override
    public void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
        CircleImageView head = baseViewHolder.getView(R.id.iv_item_moving_head);
        TextView name = baseViewHolder.getView(R.id.tv_item_moving_name);
        ImageView vip = baseViewHolder.getView(R.id.iv_item_moving_vip);
        TextView content = baseViewHolder.getView(R.id.tv_item_moving_content);
        TextView medal = baseViewHolder.getView(R.id.tv_item_moving_medal);
        TextView time = baseViewHolder.getView(R.id.tv_item_moving_time);
        ImageView zan = baseViewHolder.getView(R.id.iv_item_moving_zan);
        TextView zanNum = baseViewHolder.getView(R.id.tv_item_moving_num);
        TextView location = baseViewHolder.getView(R.id.tv_item_moving_location);
        ImageView locationIcon = baseViewHolder.getView(R.id.iv_item_moving_location);
        location.setText(dynamicBean.getPosition());
        locationIcon.setVisibility(TextUtils.isEmpty(dynamicBean.getPosition())? View.GONE:View.VISIBLE);
        location.setVisibility(TextUtils.isEmpty(dynamicBean.getPosition()) ? View.GONE : View.VISIBLE);
        GSYExoSubTitleVideoView detailPlayer = baseViewHolder.getView(R.id.detail_player);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_more);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_zan);
        baseViewHolder.addOnClickListener(R.id.rl_item_moving);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_head);
        baseViewHolder.addOnClickListener(R.id.tv_item_moving_chat);
        baseViewHolder.addOnClickListener(R.id.tv_item_moving_medal);
        TextView chat = baseViewHolder.getView(R.id.tv_item_moving_chat);
        chat.setVisibility(View.INVISIBLE);

        // the thumbnail url is carried in the "p" query parameter of the video url
        String url = Uri.parse(dynamicBean.getImgList().get(0)).getQueryParameter("p");
        GSYVideoOptionBuilder urlItem = new GSYVideoOptionBuilder();
        // The 16:9 screen type is a static GSYVideoType setting, so it applies to every player,
        // not only this row.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);

        // The full first entry, query included, is what the player streams.
        String qualityUrl = dynamicBean.getImgList().get(0);
        ImageView customThumb;
        detailPlayer.setVisibility(View.VISIBLE);
        // A new thumbnail view is made on each bind, so no image from an earlier entry carries
        // over into the player.
        customThumb = new ImageView(mContext);
        customThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(url).into(customThumb);
        // The play tag and layout position together let GSY tell this row's playback apart from
        // the others in the list; looping restarts the video when it ends.
        urlItem
                .setUrl(qualityUrl)
                .setPlayTag("video")
                .setThumbImageView(customThumb)
                .setPlayPosition(baseViewHolder.getLayoutPosition())
                .setLooping(true)
                .build(detailPlayer);

        // The back and fullscreen buttons are hidden after build, so the configured player shows
        // neither.
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);

        // Only an exact "PASS" status marks the author as verified; a null or empty status gives
        // false.
        boolean isVerify = TextUtils.isEmpty(dynamicBean.getRealPersonAuthStatus())?false:TextUtils.equals(dynamicBean.getRealPersonAuthStatus(),"PASS");
        baseViewHolder.setGone(R.id.iv_item_moving_verify,isVerify);
        baseViewHolder.setVisible(R.id.iv_item_moving_godness,dynamicBean.isGoddessFlag());
        Glide.with(mContext).load(dynamicBean.getAvatarGif()).into(head);
        name.setText(dynamicBean.getNickName());
        // Non-vip users and empty levels hide the vip badge. "lv1" to "lv6" load the matching
        // icon, e.g. "lv2" gives icon_vip_middle_2, and any other level leaves the view visible
        // with its earlier drawable.
        if (dynamicBean.isVipStatus()) {
            vip.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(dynamicBean.getVipLevel())){
                switch (dynamicBean.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(vip);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(vip);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(vip);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(vip);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(vip);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(vip);
                        break;
                }
            }else {
                vip.setVisibility(View.GONE);
            }
        } else {
            vip.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dynamicBean.getContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            bindContent(content, dynamicBean);
        }
        time.setText(dynamicBean.getShowCreateTime());
        if (dynamicBean.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(zan);
        }
        // Likes are shown as a plain number, e.g. 0 as "0".
        zanNum.setText(dynamicBean.getLikeNum() == 0 ? "0" : dynamicBean.getLikeNum() + "");
        medal.setText(dynamicBean.getMedalName());
    }

    // item click: nothing to do
    @Override
    public void onClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {

    }

    // item long click: consumed
    @Override
    public boolean onLongClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
        // Returning true consumes long presses on the row.
        return true;
    }


    /**
     * Reached only for non-empty content; the text is set as one span in the R.color.blackText
     * colour.
     */
    private void bindContent(TextView tv, DynamicBean mBean) {
        String content = mBean.getContent();
        //默认文本颜色
        int defaultColor = ContextCompat.getColor(mContext, R.color.blackText);
        SpanTextBuilder stringBuilder = new SpanTextBuilder();
        if (!TextUtils.isEmpty(content)) {
            //默认文本处理(添加至stringBuilder)
            stringBuilder.append(content, defaultColor);
        }
        tv.setText(stringBuilder.build());

    }
}
