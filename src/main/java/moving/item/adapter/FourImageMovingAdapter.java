/*
 * Binds a feed entry with four photos into one row of a multi-type list, in the same way as the
 * five-image provider, and adds an activity indicator next to the avatar. Depending on the item's
 * active-time type, convert either starts an endlessly pulsing scale-and-alpha animation on a
 * SpreadView, shows an online label, or hides both. The AnimatorSet is stored as a tag on that
 * view under the wave view id, and the same view and key are passed to PulseAnimator.cancel before
 * each new set is built. A photo tap opens the preview with both the item and the tapped index.
 */
package moving.item.adapter;

import android.Manifest;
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

/**
 * 四张图片的动态
 */
public class FourImageMovingAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    /**
     * 打开大图查看
     */
    private void openImagePreview(DynamicBean item, int position) {
        ArrayList<String> imgUrlList = (ArrayList<String>) item.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        // dynamic passes the bean and the tapped index into the preview as well as the photos,
        // which the five-image provider does not do.
        builder.previewPhotos(imgUrlList)
                .dynamic(item, position)
                .currentPosition(position);
        // A save directory is set only when external-storage write permission is already granted;
        // without it the preview opens with no save directory.
        if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        mContext.startActivity(builder.build());
    }


    /**
     * 设置内容区域的内容
     */
    private void bindContent(TextView contentView, DynamicBean item) {
        // Content is drawn in the blackText color, and an empty string produces empty text.
        int mainColor = ContextCompat.getColor(mContext, R.color.blackText);
        String finalStr = item.getContent();
        SpanTextBuilder textStyleBuilder = new SpanTextBuilder();
        if (!TextUtils.isEmpty(finalStr)) {
            textStyleBuilder.append(finalStr, mainColor);
        }
        contentView.setText(textStyleBuilder.build());
    }

    @Override
    public int layout() {
        return R.layout.item_moving_four;
    }

    @Override
    public int viewType() {
        // The multi-type adapter matches this value against an item's type to choose this
        // provider, so it must differ from 5 and 9.
        return 4;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {

        CircleImageView headView = helper.getView(R.id.iv_item_moving_head);
        TextView nameView = helper.getView(R.id.tv_item_moving_name);
        ImageView vipView = helper.getView(R.id.iv_item_moving_vip);
        TextView contentView = helper.getView(R.id.tv_item_moving_content);
        // Despite its name, timeView holds the medal view and receives the medal name at the end
        // of convert; the creation time goes to locateTime.
        TextView timeView = helper.getView(R.id.tv_item_moving_medal);
        TextView locateTime = helper.getView(R.id.tv_item_moving_time);

        ImageView zanImageView = helper.getView(R.id.iv_item_moving_zan);
        TextView zanNum = helper.getView(R.id.tv_item_moving_num);
        TextView locationText = helper.getView(R.id.tv_item_moving_location);
        ImageView locationIcon = helper.getView(R.id.iv_item_moving_location);
        locationText.setText(item.getPosition());
        // The icon and label are hidden together when the position is null or empty.
        locationIcon.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        locationText.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);

        RoundAngleImageFourView imageView1 = helper.getView(R.id.iv_item_moving_four_1);
        RoundAngleImageFourView imageView2 = helper.getView(R.id.iv_item_moving_four_2);
        // imageView4 (four_4) is later loaded with index 2 and imageView3 (four_3) with index 3.
        // The click listeners follow the same pairing, so the preview opens on the photo that was
        // tapped.
        RoundAngleImageFourView imageView4 = helper.getView(R.id.iv_item_moving_four_4);
        RoundAngleImageFourView imageView3 = helper.getView(R.id.iv_item_moving_four_3);
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);
        // The verify badge shows only when the auth status equals "PASS"; setGone with false hides
        // it.
        boolean isAudition = false;
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            isAudition = TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        }
        SpreadView tv_item_nearby_heart = helper.getView(R.id.wave_item_nearby_head);
        TextView tv_item_nearby_online = helper.getView(R.id.tv_item_nearby_online);

        // Type "1" shows the pulsing heart and hides the online label, and "2" does the reverse.
        // Any other non-empty value leaves both visibilities as the recycled view had them. Null
        // or empty hides both.
        if (!TextUtils.isEmpty(item.getActiveTimeType())) {
            if (item.getActiveTimeType().equals("1")) {
                tv_item_nearby_online.setVisibility(View.GONE);
                tv_item_nearby_heart.setVisibility(View.VISIBLE);
                // This receives the same view and tag key under which the new set is stored below,
                // and it runs before the new set is built.
                PulseAnimator.cancel(tv_item_nearby_heart, R.id.wave_item_nearby_head);
                // Four values give keyframes at fractions 0, 1/3, 2/3 and 1. The view grows from
                // 80% to 90% scale, holds, then shrinks back, while alpha rises from 0.8 to 1 and
                // falls in step.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(tv_item_nearby_heart, "scaleX", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(tv_item_nearby_heart, "scaleY", 0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(tv_item_nearby_heart, "alpha", 0.8f, 1f, 1f, 0.8f);
                // INFINITE: all three animators loop until cancelled.
                animatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
                animatorX.setRepeatCount(ValueAnimator.INFINITE);
                animatorY.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet animatorSetUP = new AnimatorSet();
                animatorSetUP.playTogether(animatorX, animatorY, animatorAlpha);
                // AnimatorSet.setDuration applies to every child, so one pulse lasts 4000 ms,
                // roughly 1333 ms per keyframe segment before PulseInterpolator reshapes the
                // timing.
                animatorSetUP.setDuration(4000);
                animatorSetUP.setInterpolator(new PulseInterpolator());
                // The running set is kept on the view itself under the wave view id, the same key
                // given to the cancel call above.
                tv_item_nearby_heart.setTag(R.id.wave_item_nearby_head, animatorSetUP);
                animatorSetUP.start();
            } else if (item.getActiveTimeType().equals("2")) {
                tv_item_nearby_online.setVisibility(View.VISIBLE);
                tv_item_nearby_heart.setVisibility(View.GONE);
            }
        } else {
            tv_item_nearby_heart.setVisibility(View.GONE);
            tv_item_nearby_online.setVisibility(View.GONE);
        }
        helper.setGone(R.id.iv_item_moving_verify, isAudition);
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());//是否女神
        Glide.with(mContext).load(item.getAvatarGif()).into(headView);
        // At least four URLs are required, since get(3) throws IndexOutOfBoundsException on a
        // shorter list.
        Glide.with(mContext).load(item.getImgList().get(0)).into(imageView1);
        Glide.with(mContext).load(item.getImgList().get(1)).into(imageView2);
        Glide.with(mContext).load(item.getImgList().get(2)).into(imageView4);
        Glide.with(mContext).load(item.getImgList().get(3)).into(imageView3);
        // Each lambda captures the item and a fixed index, so tapping four_4 opens the preview at
        // position 2.
        imageView1.setOnClickListener(v -> openImagePreview(item, 0));
        imageView2.setOnClickListener(v -> openImagePreview(item, 1));
        imageView4.setOnClickListener(v -> openImagePreview(item, 2));
        imageView3.setOnClickListener(v -> openImagePreview(item, 3));

        nameView.setText(item.getNickName());

        // The badge appears only for VIP users with a non-empty level, and "lv1" to "lv6" each
        // load the matching icon.
        if (item.isVipStatus()) {
            vipView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                switch (item.getVipLevel()) {
                    case "lv1":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(vipView);
                        break;
                    case "lv2":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(vipView);
                        break;
                    case "lv3":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(vipView);
                        break;
                    case "lv4":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(vipView);
                        break;
                    case "lv5":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(vipView);
                        break;
                    case "lv6":
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(vipView);
                        break;
                }

            } else {
                vipView.setVisibility(View.GONE);
            }
        } else {
            vipView.setVisibility(View.GONE);
        }

        // Empty content hides the text view entirely.
        if (TextUtils.isEmpty(item.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            bindContent(contentView, item);
        }
        locateTime.setText(item.getShowCreateTime());
        // The liked state chooses the icon, and the count is shown as decimal text, so 0 becomes
        // "0".
        Glide.with(mContext).load(item.isUserLiked() ? R.mipmap.icon_zan : R.mipmap.icon_unzan).into(zanImageView);
        zanNum.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");
        timeView.setText(item.getMedalName());
    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean item, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        // Returning true consumes the long press.
        return true;
    }
}
