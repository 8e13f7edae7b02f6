/*
 * Binds one feed row in a grid style whose post carries six pictures, plus the same author, badge,
 * text, time, location, like and medal fields as the single-picture row. convert() fills each of
 * the six image views from a fixed list index and gives each a listener that calls
 * openImagePreview with that same index. On each bind with state "1" the online pulse is
 * cancelled, rebuilt and stored in a view tag, so a recycled holder hands its old animator to
 * PulseAnimator.cancel first. Taps outside the pictures go to the owning adapter by child view id.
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

import app.util.StringUtils;
import app.util.ImageLoader;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.util.PermissionUtils;
import app.util.SpanTextBuilder;
import app.player.ui.PulseInterpolator;
import app.util.PulseAnimator;

import java.io.File;
import java.util.ArrayList;

/**
 * 矩阵的样式
 */
public class MovingSixAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {


    /**
     * Casts the list to ArrayList, so getImgList() must return one; the tapped index is passed
     * both as the page to open and to dynamic() with the post. Example: tapping the view bound to
     * list index 3 opens the preview on the fourth URL.
     */
    private void openImagePreview(DynamicBean bean, int index) {
        ArrayList<String> localImgs = (ArrayList<String>) bean.getImgList();
        // 拼装所有图片
        // 直接调用预览的代码
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);

        photoPreviewIntentBuilder.previewPhotos(localImgs).dynamic(bean, index).currentPosition(index);
        // Only when write permission is already granted does the preview get MagnifyDownload under
        // the external storage root as its save directory.
        if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Colors the post text with the blackText resource; empty content appends nothing, though
     * convert() calls this only for non-empty text.
     */
    private void bindContent(TextView tv, DynamicBean bean) {
        String content = bean.getContent();
        int contentColor = ContextCompat.getColor(mContext, R.color.blackText);
        SpanTextBuilder textBuilder = new SpanTextBuilder();
        if (!TextUtils.isEmpty(content)) {
            textBuilder.append(content, contentColor);
        }
        tv.setText(textBuilder.build());

    }


    @Override
    public int layout() {
        // Must contain every id read in convert(), including the six picture views
        // iv_item_moving_six_1 to iv_item_moving_six_6.
        return R.layout.item_moving_six;
    }


    @Override
    public int viewType() {
        // Type key 6 sends grid rows here and must differ from the keys of other providers
        // registered with it, such as 1 for the single-picture row.
        return 6;
    }

    /**
     * Reads indexes 0 to 5 of getImgList() without a check, so a post bound here needs at least
     * six URLs; any further URLs are not shown in the grid but still reach the preview.
     */
    @Override
    public void convert(BaseViewHolder helper, final DynamicBean bean, final int position) {
        CircleImageView ivHead;
        TextView tvName;
        ImageView ivVip;
        TextView tvContent;
        TextView tvMedal;
        TextView tvTime;
        ImageView ivZan;
        TextView tvNum;
        TextView tvLocation;
        ImageView ivPosition;

        RoundAngleImageFourView ivImageFour;
        RoundAngleImageFourView ivImageSix;
        RoundAngleImageFourView ivImageThree;
        RoundAngleImageFourView ivImageFive;
        RoundAngleImageFourView ivImageOne;
        RoundAngleImageFourView ivImageTwo;

        ivHead = helper.getView(R.id.iv_item_moving_head);
        tvName = helper.getView(R.id.tv_item_moving_name);
        ivVip = helper.getView(R.id.iv_item_moving_vip);
        tvContent = helper.getView(R.id.tv_item_moving_content);
        tvMedal = helper.getView(R.id.tv_item_moving_medal);
        tvTime = helper.getView(R.id.tv_item_moving_time);

        ivZan = helper.getView(R.id.iv_item_moving_zan);
        tvNum = helper.getView(R.id.tv_item_moving_num);
        tvLocation = helper.getView(R.id.tv_item_moving_location);
        ivPosition = helper.getView(R.id.iv_item_moving_location);
        // Pin icon and label are hidden together for a null or empty position, so a recycled row
        // drops an earlier post's place.
        tvLocation.setText(bean.getPosition());
        ivPosition.setVisibility(TextUtils.isEmpty(bean.getPosition()) ? View.GONE : View.VISIBLE);
        tvLocation.setVisibility(TextUtils.isEmpty(bean.getPosition()) ? View.GONE : View.VISIBLE);
        // View ids and list indexes follow different orders: six_1 takes index 0, six_6 index 1,
        // six_2 index 2, six_3 index 3, six_4 index 4 and six_5 index 5, and each listener opens
        // the preview at the index its view loads.
        ivImageOne = helper.getView(R.id.iv_item_moving_six_1);

        ivImageSix = helper.getView(R.id.iv_item_moving_six_6);
        ivImageTwo = helper.getView(R.id.iv_item_moving_six_2);
        ivImageThree = helper.getView(R.id.iv_item_moving_six_3);
        ivImageFour = helper.getView(R.id.iv_item_moving_six_4);
        ivImageFive = helper.getView(R.id.iv_item_moving_six_5);

        ivImageOne.setOnClickListener(v -> openImagePreview(bean, 0));
        ivImageSix.setOnClickListener(v -> openImagePreview(bean, 1));
        ivImageTwo.setOnClickListener(v -> openImagePreview(bean, 2));
        ivImageThree.setOnClickListener(v -> openImagePreview(bean, 3));
        ivImageFour.setOnClickListener(v -> openImagePreview(bean, 4));
        ivImageFive.setOnClickListener(v -> openImagePreview(bean, 5));

        // Registering these ids lets the owning adapter's item-child click listener receive their
        // taps; nothing in this provider handles them.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);


        //是否是实名认证
        boolean isVerify = !TextUtils.isEmpty(bean.getRealPersonAuthStatus()) && TextUtils.equals(bean.getRealPersonAuthStatus(), "PASS");

        SpreadView spreadView = helper.getView(R.id.wave_item_nearby_head);
        TextView tvOnline = helper.getView(R.id.tv_item_nearby_online);

        // State "1" shows the pulse and hides the online label, "2" shows the label and cancels
        // the pulse, and an empty value hides both; any other value leaves both views as an
        // earlier bind left them.
        if (!TextUtils.isEmpty(bean.getActiveTimeType())) {
            if (bean.getActiveTimeType().equals("1")) {
                tvOnline.setVisibility(View.GONE);
                spreadView.setVisibility(View.VISIBLE);
                // Runs before the new set is created and stored under the same key, so it receives
                // whatever set an earlier bind of this recycled view left in the tag.
                PulseAnimator.cancel(spreadView, R.id.wave_item_nearby_head);

                // With four values at fractions 0, 1/3, 2/3 and 1, scale rises from 0.8 to 0.9,
                // holds, and falls back each cycle while alpha moves between 0.8 and 1.0.
                ObjectAnimator imageViewObjectAnimatorX = ObjectAnimator.ofFloat(spreadView, "scaleX",
                        0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator imageViewObjectAnimatorY = ObjectAnimator.ofFloat(spreadView, "scaleY",
                        0.8f, 0.9f, 0.9f, 0.8f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(spreadView, "alpha",
                        0.8f, 1.0f, 1.0f, 0.8f);
                // AnimatorSet has no repeat count, so each child is set to INFINITE; the set's
                // 4000 ms duration then applies to every repeat.
                alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
                imageViewObjectAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
                imageViewObjectAnimatorY.setRepeatCount(ValueAnimator.INFINITE);

                AnimatorSet spreadAnimator = new AnimatorSet();

                spreadAnimator.playTogether(imageViewObjectAnimatorX, imageViewObjectAnimatorY, alphaAnimator);
                spreadAnimator.setDuration(4000L);
                spreadAnimator.setInterpolator(new PulseInterpolator());
                spreadAnimator.start();
                spreadView.setTag(R.id.wave_item_nearby_head, spreadAnimator);
            } else if (bean.getActiveTimeType().equals("2")) {
                tvOnline.setVisibility(View.VISIBLE);
                spreadView.setVisibility(View.GONE);
                PulseAnimator.cancel(spreadView, R.id.wave_item_nearby_head);

            }
        } else {
            spreadView.setVisibility(View.GONE);
            tvOnline.setVisibility(View.GONE);
            PulseAnimator.cancel(spreadView, R.id.wave_item_nearby_head);
        }

        // setGone removes the verification badge from layout unless the status is exactly "PASS";
        // setVisible only hides the goddess badge, keeping its space.
        helper.setGone(R.id.iv_item_moving_verify, isVerify);
        helper.setVisible(R.id.iv_item_moving_godness, bean.isGoddessFlag());

        ImageLoader.with(mContext).load(bean.getAvatarGif()).into(ivHead);
        ImageLoader.with(mContext).load(bean.getImgList().get(0)).into(ivImageOne);
        ImageLoader.with(mContext).load(bean.getImgList().get(1)).into(ivImageSix);
        ImageLoader.with(mContext).load(bean.getImgList().get(2)).into(ivImageTwo);

        ImageLoader.with(mContext).load(bean.getImgList().get(3)).into(ivImageThree);
        ImageLoader.with(mContext).load(bean.getImgList().get(4)).into(ivImageFour);
        ImageLoader.with(mContext).load(bean.getImgList().get(5)).into(ivImageFive);

        tvName.setText(bean.getNickName());

        // The VIP badge shows only for a VIP with a non-empty level; "lv1" to "lv6" pick the
        // matching icon, and any other value keeps the badge visible with its previous image.
        if (bean.isVipStatus()) {
            ivVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getVipLevel())) {
                switch (bean.getVipLevel()) {
                    case "lv1":
                        StringUtils.loadImage(R.mipmap.icon_vip_middle_1, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv2":
                        StringUtils.loadImage(R.mipmap.icon_vip_middle_2, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv3":
                        StringUtils.loadImage(R.mipmap.icon_vip_middle_3, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv4":
                        StringUtils.loadImage(R.mipmap.icon_vip_middle_4, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv5":
                        StringUtils.loadImage(R.mipmap.icon_vip_middle_5, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv6":
                        StringUtils.loadImage(R.mipmap.icon_vip_middle_6, ImageLoader.with(mContext), ivVip);
                        break;
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }
        } else {
            ivVip.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            bindContent(tvContent, bean);
        }
        tvTime.setText(bean.getShowCreateTime());

        if (bean.isUserLiked()) {
            ImageLoader.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            ImageLoader.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }
        // Count shown as decimal text: 0 gives "0", 27 gives "27".
        tvNum.setText(bean.getLikeNum() == 0 ? "0" : bean.getLikeNum() + "");
        tvMedal.setText(bean.getMedalName());
    }


    /**
     * Empty: taps reach the owning adapter through the child ids registered in convert(), and
     * pictures through their own listeners.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean data, int position) {
        return true;
    }
}
