/*
 * Binds a feed entry that shows three images into its list row, as one provider of a multi-type
 * adapter that selects it by view type 3. convert fills the author header, the location, the three
 * thumbnails, the text, the time and the like state, and registers child views whose clicks the
 * adapter handles. Tapping a thumbnail calls openPhotoPreview with that image's index, and
 * non-empty text goes through bindContent. No state is kept between binds.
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

public class MovingThreeItemProvider extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    // layout resource of this item
    @Override
    public int layout() {
        return R.layout.item_moving_three;
    }

    // view type handled by this provider
    @Override
    public int viewType() {
        // The adapter sends entries whose type is 3 here; the value must stay unique among the
        // providers and match the type given to three-image entries.
        return 3;
    }

    // binds one feed entry with three images
    @Override
    public void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean, int i) {
        // The holder is recycled between entries, so views are fetched and set again on every bind
        // rather than kept from the last entry.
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
        // An empty or null position hides both the pin icon and the label, so no blank location
        // row is left.
        locationIcon.setVisibility(TextUtils.isEmpty(dynamicBean.getPosition()) ? View.GONE : View.VISIBLE);
        location.setVisibility(TextUtils.isEmpty(dynamicBean.getPosition()) ? View.GONE : View.VISIBLE);
        RoundAngleImageFourView image1 = baseViewHolder.getView(R.id.iv_item_moving_three_1);
        RoundAngleImageFourView image2 = baseViewHolder.getView(R.id.iv_item_moving_three_2);
        RoundAngleImageFourView image3 = baseViewHolder.getView(R.id.iv_item_moving_three_3);
        TextView chat = baseViewHolder.getView(R.id.tv_item_moving_chat);
        chat.setVisibility(View.INVISIBLE);

        // These clicks are not handled here; addOnClickListener forwards them to the adapter's
        // child-click listener along with the view id and position.
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_more);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_zan);
        baseViewHolder.addOnClickListener(R.id.rl_item_moving);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_head);
        baseViewHolder.addOnClickListener(R.id.tv_item_moving_chat);
        baseViewHolder.addOnClickListener(R.id.tv_item_moving_medal);
        // True only when the auth status is exactly "PASS"; a null, empty or other status, such as
        // "PENDING", gives false, and setGone then removes the verify badge.
        boolean isVerify = TextUtils.isEmpty(dynamicBean.getRealPersonAuthStatus()) ? false : TextUtils.equals(dynamicBean.getRealPersonAuthStatus(), "PASS");
        baseViewHolder.setGone(R.id.iv_item_moving_verify, isVerify);
        baseViewHolder.setVisible(R.id.iv_item_moving_godness, dynamicBean.isGoddessFlag());

        Glide.with(mContext).load(dynamicBean.getAvatarGif()).into(head);
        // The image list needs at least three entries: indexes 0 to 2 fill the three thumbnails in
        // order, and a shorter list throws IndexOutOfBoundsException.
        Glide.with(mContext).load(dynamicBean.getImgList().get(0)).into(image1);
        Glide.with(mContext).load(dynamicBean.getImgList().get(1)).into(image2);
        Glide.with(mContext).load(dynamicBean.getImgList().get(2)).into(image3);
        // Setting the listener replaces one left from an earlier bind, so a recycled thumbnail
        // opens the gallery of the entry bound now.
        image1.setOnClickListener(view -> {
            openPhotoPreview(dynamicBean, 0);
        });
        image2.setOnClickListener(view -> {
            openPhotoPreview(dynamicBean, 1);
        });
        image3.setOnClickListener(view -> {
            openPhotoPreview(dynamicBean, 2);
        });


        name.setText(dynamicBean.getNickName());
        // The badge shows only for vip users with a non-empty level. "lv1" to "lv6" pick the
        // matching icon, e.g. "lv3" loads icon_vip_middle_3, while any other level matches no case
        // and leaves the view visible with whatever drawable it already held.
        if (dynamicBean.isVipStatus()) {
            vip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicBean.getVipLevel())) {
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
            } else {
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
        // The count is shown as plain text, e.g. 12 gives "12".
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
        return true;
    }

    //查看大图模式
    private void openPhotoPreview(DynamicBean bean, int position) {
        // The cast needs getImgList to return an ArrayList; any other List implementation throws
        // ClassCastException before the preview opens.
        ArrayList<String> urls = (ArrayList<String>) bean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.previewPhotos(urls).currentPosition(position);
        // A save directory on external storage is given only when write permission is granted;
        // otherwise the preview opens without one.
        if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }

    /**
     * Wraps the text in a span of the default text colour; convert calls it only for non-empty
     * content, so from there the inner check always passes.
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
