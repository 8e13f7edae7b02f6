/*
 * Fills the list row of a feed entry that shows two images; the multi-type adapter selects this
 * provider by view type 2. convert sets the author header, the location, both thumbnails, the
 * text, the time and the like state, and registers child views whose clicks go to the adapter. A
 * thumbnail tap runs openPhotoPreview with index 0 or 1, and non-empty text is styled by
 * bindContent. Nothing is stored between binds.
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

public class MovingTwoItemProvider extends BaseItemProvider<DynamicBean, BaseViewHolder> {

    // layout resource of this item
    @Override
    public int layout() {
        // The inflated row must contain every id looked up in convert, including the two thumbnail
        // views.
        return R.layout.item_moving_two;
    }

    // view type handled by this provider
    @Override
    public int viewType() {
        // Entries the adapter types as 2 are bound here; another provider with the same value
        // would clash.
        return 2;
    }

    // binds one feed entry with two images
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
        // The location text and pin icon share one rule: both are removed when the position is
        // null or empty, and both are shown otherwise.
        locationIcon.setVisibility(TextUtils.isEmpty(dynamicBean.getPosition())? View.GONE:View.VISIBLE);
        location.setVisibility(TextUtils.isEmpty(dynamicBean.getPosition()) ? View.GONE : View.VISIBLE);
        RoundAngleImageFourView image1 = baseViewHolder.getView(R.id.iv_item_moving_two_1);
        RoundAngleImageFourView image2 = baseViewHolder.getView(R.id.iv_item_moving_two_2);
        TextView chat = baseViewHolder.getView(R.id.tv_item_moving_chat);
        // The chat button stays hidden but keeps its space in the layout.
        chat.setVisibility(View.INVISIBLE);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_more);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_zan);
        baseViewHolder.addOnClickListener(R.id.rl_item_moving);
        baseViewHolder.addOnClickListener(R.id.iv_item_moving_head);
        baseViewHolder.addOnClickListener(R.id.tv_item_moving_chat);
        baseViewHolder.addOnClickListener(R.id.tv_item_moving_medal);
        // Only the exact status "PASS" yields true; a null or empty status short-circuits to false
        // before the comparison.
        boolean isVerify = TextUtils.isEmpty(dynamicBean.getRealPersonAuthStatus())?false:TextUtils.equals(dynamicBean.getRealPersonAuthStatus(),"PASS");
        baseViewHolder.setGone(R.id.iv_item_moving_verify,isVerify);
        // The goddess badge follows the entry's flag on every bind, so a recycled row does not
        // keep the previous entry's badge.
        baseViewHolder.setVisible(R.id.iv_item_moving_godness,dynamicBean.isGoddessFlag());
        Glide.with(mContext).load(dynamicBean.getAvatarGif()).into(head);
        // At least two images are required: index 0 fills the first thumbnail and index 1 the
        // second, and a list of one throws IndexOutOfBoundsException.
        Glide.with(mContext).load(dynamicBean.getImgList().get(0)).into(image1);
        Glide.with(mContext).load(dynamicBean.getImgList().get(1)).into(image2);
        // Each tap passes its own index, so the gallery starts on the tapped image; a new listener
        // replaces the one from the previous bind.
        image1.setOnClickListener(view -> {
            openPhotoPreview(dynamicBean,0);
        });
        image2.setOnClickListener(view -> {
            openPhotoPreview(dynamicBean,1);
        });


        name.setText(dynamicBean.getNickName());
        // The vip badge is hidden for non-vip users or an empty level. For "lv1" to "lv6" the
        // matching icon loads, e.g. "lv6" gives icon_vip_middle_6, and an unmatched level keeps
        // the badge visible with its earlier drawable.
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
        // The like icon is reloaded on each bind from isUserLiked, so the filled or empty state
        // matches the current entry.
        if (dynamicBean.isUserLiked()) {
            Glide.with(mContext).load(R.mipmap.icon_zan).into(zan);
        } else {
            Glide.with(mContext).load(R.mipmap.icon_unzan).into(zan);
        }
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
        // Returning true consumes the long press.
        return true;
    }

    //查看大图模式
    private void openPhotoPreview(DynamicBean bean, int position) {
        // getImgList must return an ArrayList for this cast to succeed.
        ArrayList<String> urls = (ArrayList<String>) bean.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        photoPreviewIntentBuilder.previewPhotos(urls).currentPosition(position);
        // The save directory is only set with write permission; without it the builder is left
        // without one.
        if (PermissionUtils.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            photoPreviewIntentBuilder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }


    /**
     * Called from convert only with non-empty content; sets the text as one span in the colour
     * from R.color.blackText.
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
