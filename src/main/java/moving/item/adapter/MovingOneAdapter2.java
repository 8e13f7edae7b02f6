/*
 * Renders a feed entry with a single picture, registered in a multi-type RecyclerView adapter
 * under view type 1 with the item_moving_one layout. convert fills one recycled row from a
 * DynamicBean with the same steps as MovingFourAdapter, but loads only the first image. That
 * image's click lambda builds the preview intent inline instead of through a helper. bindContent
 * is the only helper and is called only from convert.
 */
package moving.item.adapter;

import android.Manifest;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.RoundAngleImageViewCorner;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.util.SpanTextBuilder;
import app.util.PermissionUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class MovingOneAdapter2 extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_moving_one;
    }


    @Override
    public int viewType() {
        // Must match the type the owning adapter reports for one-picture entries and differ from
        // the four-picture provider's 4.
        return 1;
    }

    @Override
    public void convert(BaseViewHolder helper, final DynamicBean item, int position) {
        CircleImageView ivHead = helper.getView(R.id.iv_item_moving_head);
        TextView tvName = helper.getView(R.id.tv_item_moving_name);
        ImageView ivVip = helper.getView(R.id.iv_item_moving_vip);
        TextView tvContent = helper.getView(R.id.tv_item_moving_content);
        TextView tvTag = helper.getView(R.id.tv_item_moving_medal); // 标签
        TextView tvTime = helper.getView(R.id.tv_item_moving_time);
        ImageView ivZan = helper.getView(R.id.iv_item_moving_zan);
        TextView tvNum = helper.getView(R.id.tv_item_moving_num);
        TextView tvLocation = helper.getView(R.id.tv_item_moving_location);
        ImageView ivIcon = helper.getView(R.id.iv_item_moving_location);
        tvLocation.setText(item.getPosition());
        // Null or empty position hides both icon and text, clearing any location left from a
        // recycled row.
        ivIcon.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        tvLocation.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        RoundAngleImageViewCorner ivPic = helper.getView(R.id.iv_item_moving_one);
        TextView tvChat = helper.getView(R.id.tv_item_moving_chat);// 聊天
        // Chat is INVISIBLE here rather than GONE, so its slot keeps its space while hidden; its
        // click id is still registered.
        tvChat.setVisibility(View.INVISIBLE);

        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        // The verify badge appears only for the exact status "PASS"; anything else, including
        // null, hides it with GONE.
        helper.setGone(R.id.iv_item_moving_verify,
                !TextUtils.isEmpty(item.getRealPersonAuthStatus()) ? TextUtils.equals(item.getRealPersonAuthStatus(), "PASS") : false);
        // A false goddess flag hides the badge with INVISIBLE, keeping its space.
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());

        // 头像
        ImageLoader.with(mContext)
                .loadUrl(item.getAvatarGif())
                .into(ivHead);
        // 图片
        ImageLoader.with(mContext)
                .loadUrl(item.getImgList().get(0))
                .into(ivPic);
        // Only index 0 is loaded, so the list must be non-empty; the preview still gets the whole
        // list and opens at position 0.
        ivPic.setOnClickListener(v -> {
            // The list's runtime type must be ArrayList for this cast to succeed when the picture
            // is tapped.
            ArrayList<String> images = (ArrayList<String>) item.getImgList();

            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
            photoPreviewIntentBuilder.previewPhotos(images).currentPosition(0);
            // The MagnifyDownload folder under external storage is passed only when write
            // permission is granted.
            if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
            }
            mContext.startActivity(photoPreviewIntentBuilder.build());
        });

        tvName.setText(item.getNickName());
        // Non-VIP users, and VIPs with a null or empty level, get the icon hidden with GONE.
        if (item.isVipStatus()) {
            ivVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // A level outside "lv1" to "lv6" matches no case, so the icon stays visible with
                // no image set here.
                switch (item.getVipLevel()) {
                    case "lv1":
                        StringUtils.setImageResource(R.mipmap.icon_vip_middle_1, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv2":
                        StringUtils.setImageResource(R.mipmap.icon_vip_middle_2, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv3":
                        StringUtils.setImageResource(R.mipmap.icon_vip_middle_3, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv4":
                        StringUtils.setImageResource(R.mipmap.icon_vip_middle_4, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv5":
                        StringUtils.setImageResource(R.mipmap.icon_vip_middle_5, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv6":
                        StringUtils.setImageResource(R.mipmap.icon_vip_middle_6, ImageLoader.with(mContext), ivVip);
                        break;
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }
        } else {
            ivVip.setVisibility(View.GONE);
        }

        // bindContent runs only for non-empty content; empty content removes the view.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            bindContent(tvContent, item);
        }

        tvTime.setText(item.getShowCreateTime());

        // The like icon is set on every bind so a recycled row never keeps another item's like
        // state.
        if (item.isUserLiked()) {
            ImageLoader.with(mContext)
                    .loadResource(R.mipmap.icon_zan)
                    .into(ivZan);
        } else {
            ImageLoader.with(mContext)
                    .loadResource(R.mipmap.icon_unzan)
                    .into(ivZan);
        }

        // Zero and non-zero counts both render as decimal text, e.g. 7 shows "7".
        tvNum.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");
        tvTag.setText(item.getMedalName());
    }

    /**
     * Row taps are left to the owning adapter; child taps come through the ids registered in
     * convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, final DynamicBean item, int position) {

    }

    /**
     * Returning true consumes each long press.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, final DynamicBean item, int position) {
        return true;
    }

    /**
     * Colors the whole content blackText through one SpanTextBuilder span; empty content would
     * yield empty text.
     */
    private void bindContent(TextView twTextView, DynamicBean item) {
        String content = item.getContent();

        @ColorInt int blackColor = ContextCompat.getColor(mContext, R.color.blackText);

        SpanTextBuilder builder = new SpanTextBuilder();
        if (!TextUtils.isEmpty(content)) {
            builder.append(content, blackColor);
        }

        CharSequence spanText = builder.build();
        twTextView.setText(spanText);
    }
}
