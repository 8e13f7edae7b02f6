/*
 * Binds one video post into the item_moving_video row, under view type 7, with the same header,
 * text, VIP and like bindings that photo rows use. The first imgList entry feeds a
 * GSYExoSubTitleVideoView that loops and plays muted except while full screen. The mute state is
 * kept on the ExoVideoManager singleton. Every bind first cancels any pulse animator stored on the
 * wave view, then redraws the online indicator, and child click ids are registered for the list
 * adapter.
 */
package moving.item.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

import app.util.StringUtils;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.player.ui.ExoVideoManager;
import app.player.ui.PulseInterpolator;
import app.util.SpanTextBuilder;
import app.util.PulseAnimator;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class MovingVideoAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    private void bindContent(TextView view, DynamicBean item) {
        // convert calls this only for non-empty content; the text is drawn in blackText colour.
        String contentText = item.getContent();
        int textColor = ContextCompat.getColor(mContext, R.color.blackText);
        SpanTextBuilder spanBuilder = new SpanTextBuilder();
        if (!TextUtils.isEmpty(contentText)) {
            spanBuilder.append(contentText, textColor);
        }
        view.setText(spanBuilder.build());
    }

    @Override
    public int viewType() {
        // The multi-type list uses this number to route an item to this provider.
        return 7;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_video;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView ivHead = helper.getView(R.id.iv_item_moving_head);
        TextView tvName = helper.getView(R.id.tv_item_moving_name);
        ImageView ivVip = helper.getView(R.id.iv_item_moving_vip);
        TextView tvContent = helper.getView(R.id.tv_item_moving_content);
        TextView tvMedal = helper.getView(R.id.tv_item_moving_medal);
        TextView tvTime = helper.getView(R.id.tv_item_moving_time);
        ImageView ivZan = helper.getView(R.id.iv_item_moving_zan);
        TextView tvNum = helper.getView(R.id.tv_item_moving_num);
        TextView tvMovingLocation = helper.getView(R.id.tv_item_moving_location);
        ImageView ivMovingLocation = helper.getView(R.id.iv_item_moving_location);
        tvMovingLocation.setText(item.getPosition());
        // The location text and its icon appear together; both are GONE when position is null or
        // empty.
        ivMovingLocation.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        tvMovingLocation.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        GSYExoSubTitleVideoView detailPlayer = helper.getView(R.id.detail_player);
        // The post is handed to the player view before the option builder below configures it.
        detailPlayer.setItem(item);
        // These ids are only registered here: taps go to the list adapter's child click listener
        // and are not handled in this class.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        //增加video
        String coverUrl = Uri.parse(item.getImgList().get(0)).getQueryParameter("p");
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // setShowType is a static call, so SCREEN_TYPE_FULL applies to every GSY player in the
        // process, not just this row.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        // The first imgList entry is the playback source, and its "p" query parameter gave the
        // cover URL above. imgList must hold at least one entry or get(0) throws. A missing "p"
        // leaves coverUrl null.
        String source = item.getImgList().get(0);
        detailPlayer.setVisibility(View.VISIBLE);
        // A new cover ImageView is created on every bind and given to the builder as the
        // thumbnail, and Glide loads the cover URL into it.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(coverUrl).into(imageView);
        // The play tag and the row's layout position identify this playback to GSY. Looping
        // restarts the clip when it ends.
        gsyVideoOption.setUrl(source)
                .setPlayTag("video")
                .setThumbImageView(imageView)
                .setPlayPosition(helper.getLayoutPosition())
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Playback starts muted once prepared. The flag lives on the shared
                        // ExoVideoManager instance, so it holds for whichever player is active.
                        ExoVideoManager.getInstance().setMute(true);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Sound is turned on only when the player enters full screen.
                        ExoVideoManager.getInstance().setMute(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // The player is muted again only if it no longer reports full screen, so a
                        // quit callback that arrives while still full screen leaves sound on.
                        if (!detailPlayer.isIfCurrentIsFullscreen()) {
                            ExoVideoManager.getInstance().setMute(true);
                        }
                    }
                }).build(detailPlayer);
        // Both buttons are hidden after build has configured the player, so the row offers neither
        // control.
        detailPlayer.getBackButton().setVisibility(View.GONE);
        detailPlayer.getFullscreenButton().setVisibility(View.GONE);

        //判断是否已经实名认证
        boolean realPersonAuthStatus = item.getRealPersonAuthStatus() != null ? TextUtils.equals(item.getRealPersonAuthStatus(), "PASS") : false;
        //波纹对象
        View view = helper.getView(R.id.wave_item_nearby_head);
        TextView tvOnline = helper.getView(R.id.tv_item_nearby_online);
        // The cancel runs before the branch on every bind, so an animator left by the row's
        // previous post stops whatever the new type is.
        PulseAnimator.cancel(view, R.id.wave_item_nearby_head);
        if (!TextUtils.isEmpty(item.getActiveTimeType())) {
            // Type "1" shows the pulsing wave and hides the online text. Type "2" shows the online
            // text and hides the wave. An empty type hides both. Any other non-empty value leaves
            // both views as they were.
            if (item.getActiveTimeType().equals("1")) {
                tvOnline.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                // One 4000 ms cycle takes scale through 0.8, 0.9, 0.9, 0.8 and alpha through 0.8,
                // 1.0, 1.0, 0.8. PulseInterpolator shapes the timing, and the animators repeat
                // without end.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.8f, 1.0f, 1.0f, 0.8f);
                alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
                scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
                scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
                animatorSet.setDuration(4000);
                animatorSet.setInterpolator(new PulseInterpolator());
                animatorSet.start();
                // The set is stored under the key that PulseAnimator.cancel receives at the start
                // of the next bind.
                view.setTag(R.id.wave_item_nearby_head, animatorSet);
            } else if (item.getActiveTimeType().equals("2")) {
                tvOnline.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
            tvOnline.setVisibility(View.GONE);
        }

        // The verify icon is VISIBLE only for a status of exactly "PASS", otherwise GONE. The
        // goddess icon becomes INVISIBLE when the flag is off.
        helper.setGone(R.id.iv_item_moving_verify, realPersonAuthStatus);
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());


        Glide.with(mContext).load(item.getAvatarGif()).into(ivHead);
        tvName.setText(item.getNickName());
        //判断是否是vip用户
        if (item.isVipStatus()) {
            // A VIP with an empty level gets no badge. A level outside lv1 to lv6 keeps the badge
            // visible with whatever image the view already held.
            ivVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                switch (item.getVipLevel()) {
                    case "lv1":
                        StringUtils.Q(R.mipmap.icon_vip_middle_1, Glide.with(mContext), ivVip);
                        break;
                    case "lv2":
                        StringUtils.Q(R.mipmap.icon_vip_middle_2, Glide.with(mContext), ivVip);
                        break;
                    case "lv3":
                        StringUtils.Q(R.mipmap.icon_vip_middle_3, Glide.with(mContext), ivVip);
                        break;
                    case "lv4":
                        StringUtils.Q(R.mipmap.icon_vip_middle_4, Glide.with(mContext), ivVip);
                        break;
                    case "lv5":
                        StringUtils.Q(R.mipmap.icon_vip_middle_5, Glide.with(mContext), ivVip);
                        break;
                    case "lv6":
                        StringUtils.Q(R.mipmap.icon_vip_middle_6, Glide.with(mContext), ivVip);
                        break;
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // Empty content removes the text view entirely.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            bindContent(tvContent, item);
        }
        // Only the creation time is shown; the location stays in its own view above.
        tvTime.setText(item.getShowCreateTime());
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }
        // Both arms box to Object before valueOf, so 0 shows as "0" and 12 shows as "12".
        tvNum.setText(String.valueOf(item.getLikeNum() == 0 ? "0" : item.getLikeNum()));
        tvMedal.setText(item.getMedalName());
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        // Returning true consumes the long press.
        return true;
    }

}
