/*
 * Binds each RecentVisitorBean into a recent-visitor card: avatar, name, a mark icon, age and
 * distance text, time, action text, an optional content image and up to three thumbnails. One
 * flag, isCheckVisited, controls two behaviours: unvisited rows blur every image they load with
 * BlurTransformation(20), and their chat button opens BuyVisitPGPopup instead of starting a
 * P2pChatBuilder chat. The app-wide MyApplication.showAuthMarks switch decides how the mark icon
 * is chosen, either from the goddess and real-person flags or from the VIP level. Each bind reads
 * only the item and mContext.
 */
package com.elraro.gola.ui.chats.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RecentVisitorBean;
import com.elraro.gola.ui.vip.popup.BuyVisitPGPopup;
import com.elraro.gola.widget.RoundAngleImageFourView;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;
import app.chat.P2pChatBuilder;
import app.util.ImageLoader;
import app.util.ImageRequest;

import java.util.List;
import com.bumptech.glide.Glide;

public class SeeMeLikeAdapter extends MyBaseQuickAdapter<RecentVisitorBean, BaseViewHolder> {


    /**
     * The Context argument is not stored. All loads and resource lookups use mContext from the
     * base adapter.
     */
    public SeeMeLikeAdapter(Context context, @Nullable List<RecentVisitorBean> data) {
        super(R.layout.item_system_notify_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecentVisitorBean item) {
        QMUIConstraintLayout constraintLayout = helper.getView(R.id.cl_item_system_recent);
        CircleImageView ivImage = helper.getView(R.id.iv_item_system_recent_image);
        TextView tvTitle = helper.getView(R.id.tv_item_system_recent_name);
        ImageView ivMark = helper.getView(R.id.iv_item_system_recent_mark);
        TextView tvDesc = helper.getView(R.id.tv_item_system_recent_message);
        TextView tvChat = helper.getView(R.id.tv_item_system_recent_chat);
        ConstraintLayout ctImageList = helper.getView(R.id.ct_item_system_recent_image_list);
        RoundAngleImageFourView ivImage3 = helper.getView(R.id.iv_item_system_recent_image_3);
        RoundAngleImageFourView ivImage2 = helper.getView(R.id.iv_item_system_recent_image_2);
        RoundAngleImageFourView ivImage1 = helper.getView(R.id.iv_item_system_recent_image_1);
        TextView tvTime = helper.getView(R.id.tv_item_system_recent_time);
        TextView tvText = helper.getView(R.id.tv_item_system_recent_action);
        RoundAngleImageFourView roundAngleImageView = helper.getView(R.id.iv_item_system_recent_head);


        // The 8dp corner radius is converted to pixels on each bind; at density 3.0 it becomes
        // 24px.
        constraintLayout.setRadius(DensityUtils.dip2px(mContext, 8));

        String timeString = TimeUtil.getTimeShowString(item.getTimestamps(), true);

        // The visited flag decides both what the chat button does and whether images are processed
        // with BlurTransformation(20).
        boolean clickVisiti = item.isCheckVisited();

        // The lambda captures the visited flag as it was read during this bind, so a later change
        // to the bean takes effect only after the row is rebound. The cast in the popup branch
        // requires mContext to be an Activity, or a ClassCastException is thrown on click.
        tvChat.setOnClickListener(v -> {
            if (clickVisiti) {
                new P2pChatBuilder(mContext, item.getAccountId()).start();
            } else {
                String[] formArray = mContext.getResources().getStringArray(R.array.VisitForm);
                // The popup receives the entry at index 10 of the VisitForm array and null as its
                // third argument. Only its constructor is called here.
                new BuyVisitPGPopup((Activity) mContext, formArray[10], null);
            }
        });
        //头像，未访问时模糊显示
        ImageRequest<Drawable> signDrawable = ImageLoader.with(mContext).load(item.getAvatarGif()).centerCrop();
        (!clickVisiti ? signDrawable.transform(new BlurTransformation(20)) : signDrawable).into(ivImage);


        //名称下右侧标识
        if (MyApplication.showAuthMarks()) {
            // When auth marks are on, the goddess flag takes priority over real-person
            // verification. Any real-person status other than the literal PASS, null included,
            // hides the mark.
            if (item.isGoddessFlag()) {
                ivMark.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.icon_god_ness).into(ivMark);
            } else {
                String authStatus = item.getRealPersonAuthStatus();
                if (!"PASS".equals(authStatus)) {
                    ivMark.setVisibility(View.GONE);
                } else {
                    ivMark.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.mipmap.icon_real_verify_small).into(ivMark);
                }
            }
        } else {
            // When auth marks are off, only VIP rows show the mark. Levels lv1 through lv6 map to
            // icon_vip_middle_1 through icon_vip_middle_6.
            boolean vipFlag = item.isCheckVip();
            if (!vipFlag) {
                ivMark.setVisibility(View.GONE);
            } else {
                ivMark.setVisibility(View.VISIBLE);
                String level = item.getVipLevel();
                switch (level) {
                    case "lv1": {
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_1).into(ivMark);
                        break;
                    }
                    case "lv2": {
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_2).into(ivMark);
                        break;
                    }
                    case "lv3": {
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_3).into(ivMark);
                        break;
                    }
                    case "lv4": {
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_4).into(ivMark);
                        break;
                    }
                    case "lv5": {
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_5).into(ivMark);
                        break;
                    }
                    case "lv6": {
                        Glide.with(mContext).load(R.mipmap.icon_vip_middle_6).into(ivMark);
                        break;
                    }
                }

            }
        }

        //昵称
        tvTitle.setText(item.getNickName());
        //年龄距离
        tvDesc.setText(item.getAgeDistance());


        //时间
        tvTime.setText(timeString);
        //动作描述
        tvText.setText(item.getText());

        //加载图片
        if (TextUtils.isEmpty(item.getImageUrl())) {
            // With no content image, GONE collapses the view so the row does not keep an empty
            // slot.
            roundAngleImageView.setVisibility(View.GONE);
        } else {
            roundAngleImageView.setVisibility(View.VISIBLE);
            ImageRequest<Drawable> imageDrawable = ImageLoader.with(mContext).load(item.getImageUrl()).centerCrop();
            (!clickVisiti ? imageDrawable.transform(new BlurTransformation(20)) : imageDrawable).into(roundAngleImageView);
        }

        // A null or empty avatar list hides the whole thumbnail strip.
        if (item.getAvatars() == null || item.getAvatars().size() == 0) {
            ctImageList.setVisibility(View.GONE);
        } else {

            final int size = item.getAvatars().size();

            ctImageList.setVisibility(View.VISIBLE);
            // A list of three or more entries fills all three thumbnails from its first three
            // entries. INVISIBLE on unused slots keeps the filled ones in
            // fixed positions.
            if (size == 1) {
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.INVISIBLE);
                ivImage3.setVisibility(View.INVISIBLE);
                // Each thumbnail builds its own request and applies the same conditional blur as
                // the avatar and content image. Unvisited rows therefore never show any of their
                // images unblurred.
                ImageRequest<Drawable> imageDrawable = ImageLoader.with(mContext).load(item.getAvatars().get(0)).centerCrop();
                (!clickVisiti ? imageDrawable.transform(new BlurTransformation(20)) : imageDrawable).into(ivImage1);
            } else if (size == 2) {
                // Example: two avatars fill slots 1 and 2 from indices 0 and 1, and slot 3 stays
                // invisible but keeps its space.
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.INVISIBLE);
                ImageRequest<Drawable> imageDrawable = ImageLoader.with(mContext).load(item.getAvatars().get(0)).centerCrop();
                (!clickVisiti ? imageDrawable.transform(new BlurTransformation(20)) : imageDrawable).into(ivImage1);
                imageDrawable = ImageLoader.with(mContext).load(item.getAvatars().get(1)).centerCrop();
                (!clickVisiti ? imageDrawable.transform(new BlurTransformation(20)) : imageDrawable).into(ivImage2);
            } else {
                ivImage1.setVisibility(View.VISIBLE);
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.VISIBLE);
                ImageRequest<Drawable> imageDrawable = ImageLoader.with(mContext).load(item.getAvatars().get(0)).centerCrop();
                (!clickVisiti ? imageDrawable.transform(new BlurTransformation(20)) : imageDrawable).into(ivImage1);
                imageDrawable = ImageLoader.with(mContext).load(item.getAvatars().get(1)).centerCrop();
                (!clickVisiti ? imageDrawable.transform(new BlurTransformation(20)) : imageDrawable).into(ivImage2);
                imageDrawable = ImageLoader.with(mContext).load(item.getAvatars().get(2)).centerCrop();
                (!clickVisiti ? imageDrawable.transform(new BlurTransformation(20)) : imageDrawable).into(ivImage3);
            }


        }

    }
}
