/*
 * Binds one feed post with three pictures into a recycled row. convert fills the avatar, name,
 * badges, location, text, time, like count and three thumbnails, and registers child clicks that
 * the owning adapter handles. Tapping a thumbnail calls openImagePreview with that picture's
 * index, which opens a full-screen preview over the whole image list. For activity type "1" an
 * endless pulse runs on the halo, and its AnimatorSet is stored as a view tag; every later bind of
 * the same holder cancels it before deciding again. renderContent colours the post text and is
 * called only when that text is non-empty.
 */
package moving.item.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.RoundAngleImageFourView;
import com.elraro.gola.widget.SpreadView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.util.SpanTextBuilder;
import app.util.PermissionUtils;
import app.player.ui.PulseInterpolator;
import app.util.PulseAnimator;

import java.io.File;
import java.util.ArrayList;

public class MovingThreeItemProvider2 extends BaseItemProvider<DynamicBean, BaseViewHolder> {
    /**
     * Requires getImgList to return an ArrayList at runtime, since it is cast rather than copied;
     * any other List type throws ClassCastException. The position picks the first photo shown and
     * is passed along with the post. A save folder named MagnifyDownload under the external
     * storage root is set only when write permission is already granted.
     */
    private void openImagePreview(DynamicBean dynamicBean, int position) {
        ArrayList<String> urls = (ArrayList) dynamicBean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this.mContext);
        intentBuilder.setPhotos(urls).setDynamic(dynamicBean, position).setCurrentPosition(position);
        if (PermissionUtils.hasPermission(this.mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            intentBuilder.setSavePhotoDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        this.mContext.startActivity(intentBuilder.build());
    }

    /**
     * Makes the whole post text one span in the blackText colour; empty content leaves the builder
     * empty, so the view gets empty text.
     */
    private void renderContent(TextView view, DynamicBean item) {
        String content = item.getContent();
        int color = ContextCompat.getColor(this.mContext, R.color.blackText);
        SpanTextBuilder spanTextBuilder = new SpanTextBuilder();
        if (!TextUtils.isEmpty(content)) {
            spanTextBuilder.appendColored(content, color);
        }
        view.setText(spanTextBuilder.build());
    }

    @Override
    public int viewType() {
        // Type key for three-picture posts; it must differ from the other providers registered
        // with the same adapter, such as 2 and 8 in this package.
        return 3;
    }

    @Override
    public boolean onLongClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
        // Returning true reports the long press as handled, with no other action.
        return true;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_three;
    }

    /**
     * Does nothing; taps on parts of the row reach the adapter through the child click ids
     * registered in convert.
     */
    @Override
    public void onClick(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final DynamicBean dynamicBean, int i) {
        CircleImageView circleImageView = baseViewHolder.getView(R.id.iv_item_moving_head);
        TextView nameView = baseViewHolder.getView(R.id.tv_item_moving_name);
        ImageView vipView = baseViewHolder.getView(R.id.iv_item_moving_vip);
        TextView contentView = baseViewHolder.getView(R.id.tv_item_moving_content);
        TextView medalView = baseViewHolder.getView(R.id.tv_item_moving_medal);
        TextView timeView = baseViewHolder.getView(R.id.tv_item_moving_time);
        ImageView zanView = baseViewHolder.getView(R.id.iv_item_moving_zan);
        TextView numView = baseViewHolder.getView(R.id.tv_item_moving_num);
        TextView locationView = baseViewHolder.getView(R.id.tv_item_moving_location);
        ImageView locateIV = baseViewHolder.getView(R.id.iv_item_moving_location);

        // Location text and pin icon are shown together only for a non-empty position; an empty
        // one hides both.
        locationView.setText(dynamicBean.getPosition());
        locateIV.setVisibility(TextUtils.isEmpty(dynamicBean.getPosition()) ? View.GONE : View.VISIBLE);
        locationView.setVisibility(TextUtils.isEmpty(dynamicBean.getPosition()) ? View.GONE : View.VISIBLE);
        ImageView firstIV = (RoundAngleImageFourView) baseViewHolder.getView(R.id.iv_item_moving_three_1);
        ImageView secondIV = (RoundAngleImageFourView) baseViewHolder.getView(R.id.iv_item_moving_three_2);
        ImageView thirdIV = (RoundAngleImageFourView) baseViewHolder.getView(R.id.iv_item_moving_three_3);
        // Each registered id is reported to the adapter's child click listener, which handles taps
        // on these six views.
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_more);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_zan);
        baseViewHolder.addOnClickListener(R.id.rl_item_moving);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_head);
        baseViewHolder.addOnClickListener(R.id.tv_item_moving_chat);
        baseViewHolder.addOnClickListener(R.id.tv_item_moving_medal);
        // Verified only when the status is exactly "PASS"; a null or empty status stays false.
        boolean isVerify = false;
        if (!TextUtils.isEmpty(dynamicBean.getRealPersonAuthStatus()))
            isVerify = TextUtils.equals(dynamicBean.getRealPersonAuthStatus(), "PASS");
        SpreadView wave_view = baseViewHolder.getView(R.id.wave_item_nearby_head);
        TextView txt_dynamic_online = baseViewHolder.getView(R.id.tv_item_nearby_online);
        // Runs on every bind, before the branch, with the same view and tag key the set is stored
        // under below. A pulse left on this recycled holder by an earlier post is therefore
        // stopped even when the new post shows no halo.
        PulseAnimator.cancel(wave_view, R.id.wave_item_nearby_head);
        if (!TextUtils.isEmpty(dynamicBean.getActiveTimeType())) {
            if (dynamicBean.getActiveTimeType().equals("1")) {
                txt_dynamic_online.setVisibility(View.GONE);
                wave_view.setVisibility(View.VISIBLE);

                // Each property passes through four keyframes, e.g. scale 0.8 up to 0.9, held,
                // back to 0.8. A cycle starts and ends on the same value, so it repeats without a
                // jump.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(wave_view, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(wave_view, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(wave_view, "alpha", 0.8f, 1f, 1f, 0.8f);
                // INFINITE: the pulse runs until the animator is cancelled.
                alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
                // The set's duration applies to all three children, so each cycle lasts 4000 ms.
                animatorSet.setDuration(4000);
                animatorSet.setInterpolator(new PulseInterpolator());
                animatorSet.start();
                // Stores the running set on the view so the cancel call at the top of the next
                // bind can reach it.
                wave_view.setTag(R.id.wave_item_nearby_head, animatorSet);
            } else if (dynamicBean.getActiveTimeType().equals("2")) {
                txt_dynamic_online.setVisibility(View.VISIBLE);
                wave_view.setVisibility(View.GONE);
            }
        } else {
            wave_view.setVisibility(View.GONE);
            txt_dynamic_online.setVisibility(View.GONE);
        }
        // setGone shows the verify badge when isVerify is true and uses GONE otherwise; setVisible
        // hides with INVISIBLE, so the iv_item_moving_godness view keeps its space.
        baseViewHolder.setGone(R.id.iv_item_moving_verify, isVerify);
        baseViewHolder.setVisible(R.id.iv_item_moving_godness, dynamicBean.isGoddessFlag());
        Glide.with(this.mContext).load(dynamicBean.getAvatarGif()).into(circleImageView);
        // Assumes at least three image URLs; a shorter list makes get throw
        // IndexOutOfBoundsException during binding.
        Glide.with(this.mContext).load(dynamicBean.getImgList().get(0)).into(firstIV);
        Glide.with(this.mContext).load(dynamicBean.getImgList().get(1)).into(secondIV);
        Glide.with(this.mContext).load(dynamicBean.getImgList().get(2)).into(thirdIV);
        // Each thumbnail opens the preview at its own index: 0, 1 or 2.
        firstIV.setOnClickListener(v -> openImagePreview(dynamicBean, 0));
        secondIV.setOnClickListener(v -> openImagePreview(dynamicBean, 1));
        thirdIV.setOnClickListener(v -> openImagePreview(dynamicBean, 2));

        nameView.setText(dynamicBean.getNickName());
        // The badge is visible only for VIP posts with a non-empty level. A level outside lv1 to
        // lv6 leaves it visible with the drawable it held before.
        if (dynamicBean.isVipStatus()) {
            vipView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicBean.getVipLevel())) {
                switch (dynamicBean.getVipLevel()) {
                    case "lv1":
                        Glide.with(this.mContext).load(R.mipmap.icon_vip_middle_1).into(vipView);
                        break;
                    case "lv2":
                        Glide.with(this.mContext).load(R.mipmap.icon_vip_middle_2).into(vipView);
                        break;
                    case "lv3":
                        Glide.with(this.mContext).load(R.mipmap.icon_vip_middle_3).into(vipView);
                        break;
                    case "lv4":
                        Glide.with(this.mContext).load(R.mipmap.icon_vip_middle_4).into(vipView);
                        break;
                    case "lv5":
                        Glide.with(this.mContext).load(R.mipmap.icon_vip_middle_5).into(vipView);
                        break;
                    case "lv6":
                        Glide.with(this.mContext).load(R.mipmap.icon_vip_middle_6).into(vipView);
                        break;
                }
            } else {
                vipView.setVisibility(View.GONE);
            }
        } else {
            vipView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dynamicBean.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            renderContent(contentView, dynamicBean);
        }
        timeView.setText(dynamicBean.getShowCreateTime());
        if (dynamicBean.isUserLiked()) {
            Glide.with(this.mContext).load(R.mipmap.icon_zan).into(zanView);
        } else {
            Glide.with(this.mContext).load(R.mipmap.icon_unzan).into(zanView);
        }
        // Like count shown as decimal text, e.g. 0 gives "0" and 12 gives "12".
        numView.setText(dynamicBean.getLikeNum() == 0 ? "0" : dynamicBean.getLikeNum() + "");
        medalView.setText(dynamicBean.getMedalName());
    }
}
