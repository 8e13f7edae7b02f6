/*
 * Binds one recommended-user row: the avatar, a VIP badge for male VIP users, a goddess or
 * real-person badge for female users, an online indicator, the nickname and the reason text. Each
 * status field is compared against fixed strings, and each branch sets its view's visibility
 * itself, so a recycled row is re-decided for every item. The online dot runs an endless
 * AnimatorSet that is kept in a view tag, and that tag is cancelled at the start of each bind
 * before a new set may start.
 */
package com.elraro.gola.ui.dynamic.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.DynamicBean;
import com.elraro.gola.widget.SpreadView;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.StringUtils;
import app.util.ImageLoader;
import app.player.ui.PulseInterpolator;
import app.util.PulseAnimator;

import java.util.List;

/**
 * <pre>
 *     desc   : 用户列表的适配器
 * </pre>
 */

public class UserAdapter extends MyBaseQuickAdapter<DynamicBean.MarketingModuleBean.UserMarketingBean.ListBean, BaseViewHolder> {


    public UserAdapter(@Nullable List<DynamicBean.MarketingModuleBean.UserMarketingBean.ListBean> data) {
        // Every row inflates item_moving_user_layout; the list may be null, as the annotation
        // allows.
        super(R.layout.item_moving_user_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DynamicBean.MarketingModuleBean.UserMarketingBean.ListBean item) {
        CircleImageView ivHead = helper.getView(R.id.iv_item_moving_user_head);
        ImageView ivLabel = helper.getView(R.id.iv_item_moving_user_label);
        ImageView ivVip = helper.getView(R.id.iv_item_moving_user_vip);
        SpreadView ivOnLine = helper.getView(R.id.iv_item_moving_user_online);
        ImageView ivOnLineOffLine = helper.getView(R.id.iv_item_moving_user_online_10);
        TextView tvName = helper.getView(R.id.tv_item_moving_user_name);
        TextView tvDes = helper.getView(R.id.tv_item_moving_user_des);

        // The avatar is loaded from the animated avatar value for every row, whatever the other
        // fields hold.
        ImageLoader.with(mContext).load(item.getAvatarGif()).into(ivHead);

        // The badge needs both sex MALE and VIP status; a female VIP or a male non-VIP gets it
        // hidden. Putting the constant first makes a null sex simply fail to match.
        if ("MALE".equals(item.getSex()) && item.isVipStatus()) {
            ivVip.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())) {
                // Only lv1 to lv6 pick an icon; any other non-empty level leaves the badge visible
                // with whatever image the view already holds.
                switch (item.getVipLevel()) {
                    case "lv1":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_1, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv2":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_2, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv3":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_3, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv4":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_4, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv5":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_5, ImageLoader.with(mContext), ivVip);
                        break;
                    case "lv6":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_6, ImageLoader.with(mContext), ivVip);
                        break;
                }
            } else {
                ivVip.setVisibility(View.GONE);
            }
        } else {
            ivVip.setVisibility(View.GONE);
        }

        if ("FEMALE".equals(item.getSex())) {
            // Goddess takes priority: a female user who is both a goddess and real-person verified
            // shows only the goddess icon.
            if (item.isGoddessFlag()) {
                ivLabel.setVisibility(View.VISIBLE);
                StringUtils.loadResource(R.mipmap.icon_godness_small, ImageLoader.with(mContext), ivLabel);
            } else if ("PASS".equals(item.getRealPersonAuth())) {
                ivLabel.setVisibility(View.VISIBLE);
                StringUtils.loadResource(R.mipmap.icon_real_verify_small, ImageLoader.with(mContext), ivLabel);
            } else {
                ivLabel.setVisibility(View.GONE);
            }
        } else {
            ivLabel.setVisibility(View.GONE);
        }

        // Cancelling first stops the previous item's pulse on a recycled row before this item's
        // status is applied, whichever branch runs next. It uses the same tag id that the ONLINE
        // branch stores under.
        PulseAnimator.cancel(ivOnLine, R.id.iv_item_moving_user_online);
        if ("ONLINE".equals(item.getOnlineStatus())) {
            ivOnLine.setVisibility(View.VISIBLE);
            ivOnLineOffLine.setVisibility(View.GONE);
            // Scale goes 0.8 to 0.9, holds, and returns to 0.8, while alpha goes 0.8 to 1.0,
            // holds, and returns to 0.8. With 4000 ms, each of the three keyframe segments covers
            // about 1333 ms before PulseInterpolator reshapes the timing.
            ObjectAnimator va1 = ObjectAnimator.ofFloat(ivOnLine, "scaleX", 0.8f, .9f, 0.9f, 0.8f);
            ObjectAnimator va2 = ObjectAnimator.ofFloat(ivOnLine, "scaleY", 0.8f, .9f, 0.9f, 0.8f);
            ObjectAnimator va3 = ObjectAnimator.ofFloat(ivOnLine, "alpha", 0.8f, 1.0f, 1.0f, 0.8f);
            // With an INFINITE repeat the set runs until it is cancelled, so the reference stored
            // on the view is what lets it be stopped.
            va3.setRepeatCount(ValueAnimator.INFINITE);
            va1.setRepeatCount(ValueAnimator.INFINITE);
            va2.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet as = new AnimatorSet();
            as.playTogether(va1, va2, va3); // 同时执行动画
            as.setDuration(4000); //时间
            as.setInterpolator(new PulseInterpolator());
            as.start();
            // Keeping the set on the view lets the cancel call at the start of the next bind reach
            // it.
            ivOnLine.setTag(R.id.iv_item_moving_user_online, as);
        } else if ("OFFLINE".equals(item.getOnlineStatus())) {
            ivOnLine.setVisibility(View.GONE);
            ivOnLineOffLine.setVisibility(View.VISIBLE);
        } else {
            ivOnLine.setVisibility(View.GONE);
            ivOnLineOffLine.setVisibility(View.GONE);
        }

        tvName.setText(item.getNickName());
        tvDes.setText(item.getShowReason());

    }
}
