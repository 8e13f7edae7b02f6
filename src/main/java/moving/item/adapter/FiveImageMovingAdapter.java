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

import e.i.a.c_2;
import e.j.a.b.a.e.a_2;
import app.util.helper.SpanBuilder;
import app.util.helper.PermissionHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 五张图片的动态
 */
public class FiveImageMovingAdapter extends a_2<DynamicBean, BaseViewHolder> {

    /**
     * 打开大图查看
     */
    private void openImagePreview(DynamicBean item, int position) {
        // The list must be an ArrayList at runtime, or this cast throws ClassCastException. The
        // preview gets all five URLs and starts at the tapped index.
        ArrayList<String> imgUrlList = (ArrayList<String>) item.getImgList();
        BGAPhotoPreviewActivity.IntentBuilder builder = new BGAPhotoPreviewActivity.IntentBuilder(a);
        builder.previewPhotos(imgUrlList)
                .currentPosition(position);
        // The save directory is added only when write-storage permission is already granted. The
        // preview opens either way.
        if (PermissionHelper.hasPermission(a, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            builder.saveImgDir(new File(Environment.getExternalStorageDirectory(), "MagnifyDownload"));
        }
        a.startActivity(builder.build());
    }


    /**
     * 设置内容区域的内容
     */
    private void bindContent(TextView contentView, DynamicBean item) {
        // Content is always drawn in the blackText color. Null or empty content sets empty text.
        int mainColor = ContextCompat.getColor(a, R.color.blackText);
        String finalStr = item.getContent();
        SpanBuilder textStyleBuilder = new SpanBuilder();
        if (!TextUtils.isEmpty(finalStr)) {
            textStyleBuilder.append(finalStr, mainColor);
        }
        contentView.setText(textStyleBuilder.build());
    }

    @Override
    public int b() {
        return R.layout.item_moving_five;
    }

    @Override
    public int e() {
        return 5;
    }

    @Override
    public void a(BaseViewHolder helper, DynamicBean item, int position) {
        CircleImageView headView = (CircleImageView) helper.getView(R.id.iv_item_moving_head);
        TextView nameView = (TextView) helper.getView(R.id.tv_item_moving_name);
        ImageView vipView = (ImageView) helper.getView(R.id.iv_item_moving_vip);
        TextView contentView = (TextView) helper.getView(R.id.tv_item_moving_content);

        TextView medal = (TextView) helper.getView(R.id.tv_item_moving_medal);

        TextView locateTime = (TextView) helper.getView(R.id.tv_item_moving_time);

        ImageView zanImageView = (ImageView) helper.getView(R.id.iv_item_moving_zan);
        TextView zanNum = (TextView) helper.getView(R.id.tv_item_moving_num);

        TextView position2 = (TextView) helper.getView(R.id.tv_item_moving_location);

        ImageView position1 = (ImageView) helper.getView(R.id.iv_item_moving_location);
        // The location icon and text are hidden together when the position is null or empty.
        position2.setText(item.getPosition());
        position1.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);
        position2.setVisibility(TextUtils.isEmpty(item.getPosition()) ? View.GONE : View.VISIBLE);

        RoundAngleImageFourView imageView1 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_1);
        RoundAngleImageFourView imageView2 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_2);
        RoundAngleImageFourView imageView3 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_3);
        RoundAngleImageFourView imageView4 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_4);
        RoundAngleImageFourView imageView5 = (RoundAngleImageFourView) helper.getView(R.id.iv_item_moving_five_5);
        TextView tv_item_moving_chat = (TextView) helper.getView(R.id.tv_item_moving_chat);
        // INVISIBLE hides the chat button but keeps its layout space, so the surrounding row does
        // not shift.
        tv_item_moving_chat.setVisibility(View.INVISIBLE);
        helper.c(R.id.iv_item_moving_more);
        helper.c(R.id.iv_item_moving_zan);
        helper.c(R.id.rl_item_moving);
        helper.c(R.id.iv_item_moving_head);
        helper.c(R.id.tv_item_moving_chat);
        helper.c(R.id.tv_item_moving_medal);
        boolean isAudition = false;
        // Only the exact status "PASS" marks the post as verified.
        if (!TextUtils.isEmpty(item.getRealPersonAuthStatus())) {
            isAudition = TextUtils.equals(item.getRealPersonAuthStatus(), "PASS");
        }
        helper.o(R.id.iv_item_moving_verify, isAudition);
        helper.M(R.id.iv_item_moving_godness, item.isGoddessFlag());
        c_2.D(a).q(item.getAvatarGif()).i1(headView);
        // Requires at least five image URLs; a shorter list throws IndexOutOfBoundsException here.
        c_2.D(a).q(item.getImgList().get(0)).i1(imageView1);
        c_2.D(a).q(item.getImgList().get(1)).i1(imageView2);
        c_2.D(a).q(item.getImgList().get(2)).i1(imageView3);
        c_2.D(a).q(item.getImgList().get(3)).i1(imageView4);
        c_2.D(a).q(item.getImgList().get(4)).i1(imageView5);

        // Click indices 0..4 match the load order above, so each tap opens the preview on the
        // image shown in that view.
        imageView1.setOnClickListener(v -> openImagePreview(item, 0));
        imageView2.setOnClickListener(v -> openImagePreview(item, 1));
        imageView3.setOnClickListener(v -> openImagePreview(item, 2));
        imageView4.setOnClickListener(v -> openImagePreview(item, 3));
        imageView5.setOnClickListener(v -> openImagePreview(item, 4));

        nameView.setText(item.getNickName());
        if (item.isVipStatus()) {
            vipView.setVisibility(View.VISIBLE);
            // A VIP with no level shows no badge. A level outside lv1..lv6 keeps the view visible
            // without loading a new icon.
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                switch (item.getVipLevel()) {
                    case "lv1":
                        c_2.D(a).o(R.mipmap.icon_vip_middle_1).i1(vipView);
                        break;
                    case "lv2":
                        c_2.D(a).o(R.mipmap.icon_vip_middle_2).i1(vipView);
                        break;
                    case "lv3":
                        c_2.D(a).o(R.mipmap.icon_vip_middle_3).i1(vipView);
                        break;
                    case "lv4":
                        c_2.D(a).o(R.mipmap.icon_vip_middle_4).i1(vipView);
                        break;
                    case "lv5":
                        c_2.D(a).o(R.mipmap.icon_vip_middle_5).i1(vipView);
                        break;
                    case "lv6":
                        c_2.D(a).o(R.mipmap.icon_vip_middle_6).i1(vipView);
                        break;
                }

            } else {
                vipView.setVisibility(View.GONE);
            }
        } else {
            vipView.setVisibility(View.GONE);
        }

        // bindContent runs only for non-empty content; empty content hides the view with GONE.
        if (TextUtils.isEmpty(item.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            bindContent(contentView, item);
        }
        locateTime.setText(item.getShowCreateTime());
        c_2.D(a).o(item.isUserLiked() ? R.mipmap.icon_zan : R.mipmap.icon_unzan).i1(zanImageView);
        // Shows the like count as plain text, e.g. 0 gives "0" and 7 gives "7".
        zanNum.setText(item.getLikeNum() == 0 ? "0" : item.getLikeNum() + "");
        medal.setText(item.getMedalName());

    }

    @Override
    public void c(BaseViewHolder helper, DynamicBean item, int position) {

    }

    @Override
    public boolean d(BaseViewHolder helper, DynamicBean item, int position) {
        return true;
    }
}
