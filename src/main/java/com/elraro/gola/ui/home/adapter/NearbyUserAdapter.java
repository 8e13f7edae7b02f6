/*
 * Binds one card of a marketing user list into item_moving_user_layout, showing the avatar, VIP
 * badge, verification label, online indicator, nickname and reason text. Every branch sets
 * visibility both ways because recycled holders keep the previous item's state. The online
 * indicator gets an endlessly repeating pulse animation. That animation is stored in a view tag
 * under the same key passed to PulseAnimator.cancel on every bind.
 */
package com.elraro.gola.ui.home.adapter;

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
import com.elraro.gola.model.NearByDateBean;
import com.elraro.gola.widget.SpreadView;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.StringUtils;
import com.bumptech.glide.Glide;
import app.player.ui.PulseInterpolator;
import app.util.PulseAnimator;

import java.util.List;

public class NearbyUserAdapter extends MyBaseQuickAdapter<NearByDateBean.NearbyListBean.MarketingModuleBean.UserMarketingBean.ListBean, BaseViewHolder> {


    public NearbyUserAdapter(@Nullable List<NearByDateBean.NearbyListBean.MarketingModuleBean.UserMarketingBean.ListBean> data) {
        super(R.layout.item_moving_user_layout, data);
    }



    @Override
    public void convert(BaseViewHolder helper, NearByDateBean.NearbyListBean.MarketingModuleBean.UserMarketingBean.ListBean item) {

        CircleImageView avater = helper.getView(R.id.iv_item_moving_user_head);
        ImageView label = helper.getView(R.id.iv_item_moving_user_label);
        ImageView vIPlevel = helper.getView(R.id.iv_item_moving_user_vip);
        SpreadView onlineStatus = helper.getView(R.id.iv_item_moving_user_online);
        ImageView offline = helper.getView(R.id.iv_item_moving_user_online_10);
        TextView name = helper.getView(R.id.tv_item_moving_user_name);
        TextView des = helper.getView(R.id.tv_item_moving_user_des);

        // The avatar is loaded from getAvatarGif through Glide on every bind, replacing whatever
        // the recycled view showed.
        Glide.with(mContext).load(item.getAvatarGif()).into(avater);
        // The badge appears only for male users with VIP status; every other combination hides it.
        if("MALE".equals(item.getSex())&&item.isVipStatus()) {
            vIPlevel.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVipLevel())){
                // Only the level strings lv1 through lv6 load a badge image, each to its matching
                // small VIP icon.
                switch (item.getVipLevel()) {
                    case "lv1":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_1, Glide.with(mContext), vIPlevel);
                        break;
                    case "lv2":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_2, Glide.with(mContext), vIPlevel);
                        break;
                    case "lv3":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_3, Glide.with(mContext), vIPlevel);
                        break;
                    case "lv4":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_4, Glide.with(mContext), vIPlevel);
                        break;
                    case "lv5":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_5, Glide.with(mContext), vIPlevel);
                        break;
                    case "lv6":
                        StringUtils.loadResource(R.mipmap.icon_vip_small_6, Glide.with(mContext), vIPlevel);
                        break;
                }
            }else{
                vIPlevel.setVisibility(View.GONE);
            }
        }else{
            vIPlevel.setVisibility(View.GONE);
        }

        // For female users the goddess icon takes priority over real-person verification: a
        // goddess flag with auth "PASS" still shows the goddess icon. Non-female users never get a
        // label.
        if ("FEMALE".equals(item.getSex())){
            if (item.isGoddessFlag()) {
                label.setVisibility(View.VISIBLE);
                StringUtils.loadResource(R.mipmap.icon_godness_small, Glide.with(mContext), label);
            } else {
                if ("PASS".equals(item.getRealPersonAuth())) {
                    label.setVisibility(View.VISIBLE);
                    StringUtils.loadResource(R.mipmap.icon_real_verify_small, Glide.with(mContext), label);
                } else {
                    label.setVisibility(View.GONE);
                }
            }
        } else {
            label.setVisibility(View.GONE);
        }

        if ("ONLINE".equals(item.getOnlineStatus())) {
            onlineStatus.setVisibility(View.VISIBLE);
            offline.setVisibility(View.GONE);
            // Any animation left from an earlier bind of this recycled view is cancelled before a
            // new one starts, so the pulses do not stack.
            PulseAnimator.cancel(onlineStatus, R.id.iv_item_moving_user_online);
            // Keyframes run 0.8→0.9→0.9→0.8 for scale and 0.8→1.0→1.0→0.8 for alpha. They are
            // evenly spaced over each cycle, so the dot grows, holds, then shrinks while
            // brightening and dimming.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(onlineStatus, "scaleX",0.8f,0.9f,0.9f,0.8f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(onlineStatus, "scaleY",0.8f,0.9f,0.9f,0.8f);
            ObjectAnimator heng = ObjectAnimator.ofFloat(onlineStatus, "alpha",0.8f,1.0f,1.0f,0.8f);
            // Repeat is set on each child because AnimatorSet has no repeat count of its own.
            heng.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX,scaleY,heng);
            // The set's duration overrides each child's, so one pulse cycle lasts 4000 ms, shaped
            // by PulseInterpolator.
            animatorSet.setDuration(4000);
            animatorSet.setInterpolator(new PulseInterpolator());
            animatorSet.start();
            // The running set is kept on the view so the next bind can cancel it under the same
            // tag key.
            onlineStatus.setTag(R.id.iv_item_moving_user_online, animatorSet);
        } else {
            // Only "OFFLINE" shows the offline icon; any other non-ONLINE value, including null,
            // hides both indicators.
            boolean isOffline = "OFFLINE".equals(item.getOnlineStatus());
            PulseAnimator.cancel(onlineStatus, R.id.iv_item_moving_user_online);
            onlineStatus.setVisibility(View.GONE);
            if (isOffline) {
                offline.setVisibility(View.VISIBLE);
            } else {
                offline.setVisibility(View.GONE);
            }
        }
        name.setText(item.getNickName());
        des.setText(item.getShowReason());
    }



}
