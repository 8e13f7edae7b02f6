/*
 * Binds a feed entry with five photos into one row of a multi-type list. convert fills in the
 * author header, VIP badge, text, location, time, like state and medal, and loads the first five
 * image URLs into five rounded views. A tap on a photo calls openImagePreview with that photo's
 * index, which opens a full-screen preview of the whole image list starting at that photo. Taps on
 * the header, like, more, chat and medal views are only registered here; the owning adapter's
 * child-click listener decides what they do.
 */
package moving.item.adapter;

import android.Manifest;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.util.SpanTextBuilder;
import app.util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 五张图片的动态
 */
public class FiveImageMovingAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    /**
     * 打开大图查看
     */
    private void openImagePreview(DynamicBean item, int position) {
        // The preview receives the bean's whole image list, so the indices 0 to 4 passed from
        // convert line up with it; the cast requires getImgList to return an ArrayList.
        ArrayList<String> imgUrlList = (ArrayList<String>) item.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        builder.previewPhotos(imgUrlList)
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
        // Content is drawn in the blackText color. convert calls this only for non-empty content,
        // and the guard still yields an empty text if it is called otherwise.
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
        return R.layout.item_moving_five;
    }

    @Override
    public int viewType() {
        // The owning multi-type adapter matches this value against an item's type to choose this
        // provider, so 5 must stay distinct from the other providers' values, such as 4 and 9.
        return 5;
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView headView = helper.getView(R.id.iv_item_moving_head);
        TextView nameView = helper.getView(R.id.tv_item_moving_name);
        ImageView vipView = helper.getView(R.id.iv_item_moving_vip);
        TextView contentView = helper.getView(R.id.tv_item_moving_content);

        TextView medal = helper.getView(R.id.tv_item_moving_medal);

        TextView locateTime = helper.getView(R.id.tv_item_moving_time);

        ImageView zanImageView = helper.getView(R.id.iv_item_moving_zan);
        TextView zanNum = helper.getView(R.id.tv_item_moving_num);

        TextView locationText = helper.getView(R.id.tv_item_moving_location);

        ImageView locationIcon = helper.getView(R.id.iv_item_moving_location);
        locationText.setText(item.getPosition());
        // The icon and label are hidden together whenever the position is null or empty, so an
        // entry without a location leaves no gap.
        locationIcon.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        locationText.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);

        RoundAngleImageFourView imageView1 = helper.getView(R.id.iv_item_moving_five_1);
        RoundAngleImageFourView imageView2 = helper.getView(R.id.iv_item_moving_five_2);
        RoundAngleImageFourView imageView3 = helper.getView(R.id.iv_item_moving_five_3);
        RoundAngleImageFourView imageView4 = helper.getView(R.id.iv_item_moving_five_4);
        RoundAngleImageFourView imageView5 = helper.getView(R.id.iv_item_moving_five_5);
        TextView tv_item_moving_chat = helper.getView(R.id.tv_item_moving_chat);
        // INVISIBLE rather than GONE keeps the chat view's space in the layout, and its click id
        // is still registered below.
        tv_item_moving_chat.setVisibility(View.INVISIBLE);
        // These ids are reported to the adapter's item-child click listener, which handles taps on
        // more, like, the card, the avatar, chat and the medal.
        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);
        // The verify badge shows only when the auth status equals "PASS" exactly. Null, empty or
        // any other value passes false to setGone, which hides it.
        boolean isAudition = false;
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            isAudition = TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        }
        helper.setGone(R.id.iv_item_moving_verify, isAudition);
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());
        Glide.with(mContext).load(item.getAvatarGif()).into(headView);
        // Indices 0 to 4 are read without a size check, so the bean must carry at least five URLs;
        // with only four, get(4) throws IndexOutOfBoundsException.
        Glide.with(mContext).load(item.getImgList().get(0)).into(imageView1);
        Glide.with(mContext).load(item.getImgList().get(1)).into(imageView2);
        Glide.with(mContext).load(item.getImgList().get(2)).into(imageView3);
        Glide.with(mContext).load(item.getImgList().get(3)).into(imageView4);
        Glide.with(mContext).load(item.getImgList().get(4)).into(imageView5);

        // Each lambda captures the bound item and a fixed index, so tapping the third photo opens
        // the preview at position 2.
        imageView1.setOnClickListener(v -> openImagePreview(item, 0));
        imageView2.setOnClickListener(v -> openImagePreview(item, 1));
        imageView3.setOnClickListener(v -> openImagePreview(item, 2));
        imageView4.setOnClickListener(v -> openImagePreview(item, 3));
        imageView5.setOnClickListener(v -> openImagePreview(item, 4));

        nameView.setText(item.getNickName());
        // The badge appears only for VIP users with a non-empty level, and "lv1" to "lv6" each
        // load the matching middle icon.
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

        // Empty content hides the text view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(item.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            bindContent(contentView, item);
        }
        locateTime.setText(item.getShowCreateTime());
        // The liked state chooses the filled or outline like icon, and the count is shown as
        // decimal text, so 12 becomes "12".
        Glide.with(mContext).load(item.isUserLiked() ? R.mipmap.icon_zan : R.mipmap.icon_unzan).into(zanImageView);
        zanNum.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");
        medal.setText(item.getMedalName());

    }

    @Override
    public void onClick(BaseViewHolder helper, DynamicBean item, int position) {

    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, DynamicBean item, int position) {
        // Returning true consumes the long press, so nothing further handles it.
        return true;
    }
}
