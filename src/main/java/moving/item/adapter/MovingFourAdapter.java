/*
 * Renders a feed entry with four pictures, registered in a multi-type RecyclerView adapter under
 * view type 4 with the item_moving_four layout. convert fills one recycled row from a DynamicBean:
 * location, verify and goddess badges, avatar, the four images, name, VIP icon, text, time, like
 * icon and count, and medal. Taps on the more, like, row, head, chat and medal views go to the
 * owning adapter's child-click listener. Each picture opens previewImages at its own index, and
 * bindContent styles the text.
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
import com.elraro.gola.widget.RoundAngleImageFourView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.util.SpanTextBuilder;
import app.util.PermissionUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class MovingFourAdapter extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.item_moving_four;
    }

    @Override
    public int viewType() {
        // The owning adapter picks this provider by this number, so it must equal the type
        // reported for four-picture entries and differ from the other providers, such as 1 in
        // MovingOneAdapter2.
        return 4;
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
        // Icon and text are hidden together when the position is null or empty, so a recycled row
        // never shows a stale location.
        ivIcon.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        tvLocation.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        RoundAngleImageFourView ivFour1 = helper.getView(R.id.iv_item_moving_four_1);
        RoundAngleImageFourView ivFour2 = helper.getView(R.id.iv_item_moving_four_2);
        RoundAngleImageFourView ivFour4 = helper.getView(R.id.iv_item_moving_four_4);
        RoundAngleImageFourView ivFour3 = helper.getView(R.id.iv_item_moving_four_3);
        TextView tvChat = helper.getView(R.id.tv_item_moving_chat);// 聊天
        // The chat entry is GONE in this layout, yet its id is still registered for child clicks
        // below.
        tvChat.setVisibility(View.GONE);

        helper.addOnClickListener(R.id.iv_item_moving_more);
        helper.addOnClickListener(R.id.iv_item_moving_zan);
        helper.addOnClickListener(R.id.rl_item_moving);
        helper.addOnClickListener(R.id.iv_item_moving_head);
        helper.addOnClickListener(R.id.tv_item_moving_chat);
        helper.addOnClickListener(R.id.tv_item_moving_medal);

        // setGone shows the verify badge only when the status is exactly "PASS"; a null, empty or
        // other status removes it with GONE.
        helper.setGone(R.id.iv_item_moving_verify,
                !TextUtils.isEmpty(item.getRealPersonAuthStatus()) ? TextUtils.equals(item.getRealPersonAuthStatus(), "PASS") : false);
        // setVisible hides with INVISIBLE rather than GONE, so the goddess badge keeps its space
        // when the flag is false.
        helper.setVisible(R.id.iv_item_moving_godness, item.isGoddessFlag());

        // 头像
        ImageLoader.with(mContext)
                .loadUrl(item.getAvatarGif())
                .into(ivHead);
        // 图片
        ImageLoader.with(mContext)
                .loadUrl(item.getImgList().get(0))
                .into(ivFour1);
        // Indices 0 to 3 are read directly, so the image list must hold at least four entries; the
        // view named four_4 shows index 2 and four_3 shows index 3.
        ImageLoader.with(mContext)
                .loadUrl(item.getImgList().get(1))
                .into(ivFour2);
        ImageLoader.with(mContext)
                .loadUrl(item.getImgList().get(2))
                .into(ivFour4);
        ImageLoader.with(mContext)
                .loadUrl(item.getImgList().get(3))
                .into(ivFour3);
        // Listeners are replaced on every bind, so a recycled view previews the item it now shows,
        // at the same index that was loaded into it.
        ivFour1.setOnClickListener(v -> previewImages(item, 0));
        ivFour2.setOnClickListener(v -> previewImages(item, 1));
        ivFour4.setOnClickListener(v -> previewImages(item, 2));
        ivFour3.setOnClickListener(v -> previewImages(item, 3));

        tvName.setText(item.getNickName());
        if (item.isVipStatus()) {
            ivVip.setVisibility(View.VISIBLE);
            // A VIP user with a null or empty level gets no icon at all, hidden with GONE.
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // Only "lv1" to "lv6" set an icon; any other non-empty level matches no case and
                // leaves the view visible with no image set here.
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

        // Empty content removes the text view, so bindContent only ever receives non-empty text
        // from here.
        if (TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            bindContent(tvContent, item);
        }

        tvTime.setText(item.getShowCreateTime());

        // The like icon is reloaded on each bind because rows are recycled between liked and
        // unliked items.
        if (item.isUserLiked()) {
            ImageLoader.with(mContext)
                    .loadResource(R.mipmap.icon_zan)
                    .into(ivZan);
        } else {
            ImageLoader.with(mContext)
                    .loadResource(R.mipmap.icon_unzan)
                    .into(ivZan);
        }

        // Both branches give plain decimal text, e.g. 0 shows "0" and 15 shows "15".
        tvNum.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");
        tvTag.setText(item.getMedalName());
    }

    /**
     * Row taps are not handled here; child taps arrive through the ids registered in convert.
     */
    @Override
    public void onClick(BaseViewHolder helper, final DynamicBean item, int position) {

    }

    /**
     * Returning true marks each long press as consumed.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, final DynamicBean item, int position) {
        return true;
    }

    /**
     * Wraps the whole content in one span colored blackText; null or empty content appends nothing
     * and sets empty text.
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

    /**
     * 图片预览
     */
    private void previewImages(DynamicBean homepageItem, int curPosition) {
        // The cast requires getImgList to return an ArrayList at runtime, or the tap throws
        // ClassCastException.
        ArrayList<String> images = (ArrayList<String>) homepageItem.getImgList();

        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.previewPhotos(images).currentPosition(curPosition);
        // A save folder named MagnifyDownload under external storage is offered only when write
        // permission is granted; otherwise the preview gets none.
        if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }
}
