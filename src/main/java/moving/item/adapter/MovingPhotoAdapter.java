/*
 * Binds one post with five photos into the item_moving_five row of a multi-type list, under view
 * type 5. convert fills in the author header (avatar, name, VIP badge, verification and online
 * indicators), the text, the five images, the time line and the like count. It also registers
 * child click ids that are reported to the list adapter. Each photo opens a preview at its own
 * index through openPhotoPreview. The online pulse animator is kept as a tag on the wave view so
 * that a later bind of the same row can cancel it.
 */
package moving.item.adapter;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.player.ui.PulseInterpolator;
import app.util.PermissionUtils;
import app.util.SpanTextBuilder;
import app.util.PulseAnimator;

import java.io.File;
import java.util.ArrayList;

public class MovingPhotoAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    /**
     * 图片预览
     */
    private void openPhotoPreview(DynamicBean nB, int position) {
        // The cast needs getImgList to be an ArrayList at runtime, or it throws
        // ClassCastException. The tapped index is passed both with the dynamic and as the current
        // position, so the preview opens on that photo.
        ArrayList<String> photos = (ArrayList<String>) nB.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                .setPhotos(photos)
                .setDynamic(nB, position)
                .setCurrentPosition(position);
        // A save directory is set only when external-storage write permission is already granted;
        // otherwise the preview is built without one.
        if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            builder.setSavePhotoDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        mContext.startActivity(builder.build());
    }

    private void bindContent(TextView view, DynamicBean item) {
        // convert calls this only for non-empty content, so the check here just guards against an
        // empty builder; the text is drawn in blackText colour.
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
        // The multi-type list uses this number to pick this provider for an item.
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.item_moving_five;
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
        // The location text and its icon appear together; both are GONE when position is null or
        // empty.
        tvMovingLocation.setText(item.getPosition());
        ivMovingLocation.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        tvMovingLocation.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);

        RoundAngleImageFourView ivPhoto1 = helper.getView(R.id.iv_item_moving_five_1);
        RoundAngleImageFourView ivPhoto2 = helper.getView(R.id.iv_item_moving_five_2);
        RoundAngleImageFourView ivPhoto3 = helper.getView(R.id.iv_item_moving_five_3);
        RoundAngleImageFourView ivPhoto4 = helper.getView(R.id.iv_item_moving_five_4);
        RoundAngleImageFourView ivPhoto5 = helper.getView(R.id.iv_item_moving_five_5);
        // These ids are only registered here: taps on them go to the list adapter's child click
        // listener and are not handled in this class.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);
        //判断是否已经实名认证
        boolean realPersonAuthStatus = item.getRealPersonAuthStatus() != null ? TextUtils.equals(item.getRealPersonAuthStatus(), "PASS") : false;
        //波纹对象
        View view = helper.getView(R.id.wave_item_nearby_head);
        TextView tvOnline = helper.getView(R.id.tv_item_nearby_online);
        // Type "1" shows the pulsing wave and hides the online text. Type "2" shows the online
        // text and hides the wave. An empty type hides both. Any other non-empty value touches
        // neither view, so both keep whatever state the row's previous bind left.
        if (!TextUtils.isEmpty(item.getActiveTimeType())) {
            if (item.getActiveTimeType().equals("1")) {
                tvOnline.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                PulseAnimator.cancel(view, R.id.wave_item_nearby_head);
                // One 4000 ms cycle takes scale through 0.8, 0.9, 0.9, 0.8 and alpha through 0.8,
                // 1.0, 1.0, 0.8, so the wave grows and brightens, holds, then shrinks back.
                // PulseInterpolator shapes the timing, and each animator repeats without end.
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
                // A new infinite AnimatorSet is started on every bind where the type is "1", after
                // cancelling the one previously kept on this view.
                animatorSet.start();
                // The set is stored under the same key that is passed to PulseAnimator.cancel
                // above.
                view.setTag(R.id.wave_item_nearby_head, animatorSet);
            } else if (item.getActiveTimeType().equals("2")) {
                tvOnline.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
            tvOnline.setVisibility(View.GONE);
        }

        // Through BaseViewHolder, the verify icon is VISIBLE only when the status equals "PASS"
        // exactly (null or any other value removes it with GONE). The goddess icon becomes
        // INVISIBLE when the flag is off, so its slot keeps its space.
        helper.setGone(R.id.iv_item_moving_verify, realPersonAuthStatus);
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());


        Glide.with(mContext).load(item.getAvatarGif()).into(ivHead);
        // imgList must hold at least five entries; with fewer, one of these get calls throws
        // IndexOutOfBoundsException.
        Glide.with(mContext).load(item.getImgList().get(0)).into(ivPhoto1);
        Glide.with(mContext).load(item.getImgList().get(1)).into(ivPhoto2);
        Glide.with(mContext).load(item.getImgList().get(2)).into(ivPhoto3);
        Glide.with(mContext).load(item.getImgList().get(3)).into(ivPhoto4);
        Glide.with(mContext).load(item.getImgList().get(4)).into(ivPhoto5);
        // Each lambda captures this bind's item, so a tap previews the post currently shown,
        // starting at that photo's index (0 to 4).
        ivPhoto1.setOnClickListener(v -> openPhotoPreview(item, 0));
        ivPhoto2.setOnClickListener(v -> openPhotoPreview(item, 1));
        ivPhoto3.setOnClickListener(v -> openPhotoPreview(item, 2));
        ivPhoto4.setOnClickListener(v -> openPhotoPreview(item, 3));
        ivPhoto5.setOnClickListener(v -> openPhotoPreview(item, 4));
        tvName.setText(item.getNickName());
        //判断是否是vip用户
        if (item.isVipStatus()) {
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
        // Empty content removes the text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            bindContent(tvContent, item);
        }
        String noChangeTime = item.getShowCreateTime();
        // When a location exists, it follows the creation time after a " · " separator; otherwise
        // the time is shown alone.
        if (!TextUtils.isEmpty(item.getPosition())) {
            noChangeTime = StringUtils.J(noChangeTime, " · ").append(item.getPosition()).toString();
        }
        tvTime.setText(noChangeTime);
        if (item.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(ivZan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(ivZan);
        }
        // The ternary mixes a String and an int, so both arms box to Object before valueOf. Either
        // way, 0 shows as "0" and 12 shows as "12".
        tvNum.setText(String.valueOf(item.getLikeNum() == 0 ? "0" : item.getLikeNum()));
        tvMedal.setText(item.getMedalName());
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        // Returning true consumes the long press.
        return true;
    }

    /**
     * Row clicks do nothing here; only the child ids registered in convert are reported to the
     * list adapter.
     */
    @Override
    public void onClick(BaseViewHolder helper, DynamicBean data, int position) {
    }

}
