/*
 * Binds the older nearby-user card (view type 1, layout item_near_by) from a NearbyListBean. The
 * card shows the avatar, name, an online pulse or text label, and a summary line of age, distance
 * and a contact marker. It also shows the description, real-name, VIP and goddess badges, and a
 * row of up to three post images. The pulse AnimatorSet is stored as a tag on the SpreadView so a
 * later bind of the recycled row can stop it before starting another. Which badges and images
 * appear depends on the current user's sex, read from MyApplication.
 */
package app.home.nearby.adapter;

import app.util.StringUtils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.NearByDateBean;
import com.elraro.gola.widget.SpreadView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import app.chat.P2pChatBuilder;
import app.player.ui.PulseInterpolator;
import app.util.PulseAnimator;

import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NearbyProvider extends BaseItemProvider<NearByDateBean.NearbyListBean, BaseViewHolder> {


    @Override
    public int layout() {
        return R.layout.item_near_by;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public void convert(BaseViewHolder helper, NearByDateBean.NearbyListBean bean, int position) {
        CircleImageView ivHead = helper.getView(R.id.iv_item_nearby_head);
        ImageView ivReal = helper.getView(R.id.iv_item_nearby_real);
        SpreadView ivOnline = helper.getView(R.id.iv_item_moving_user_online);
        TextView tvName = helper.getView(R.id.tv_item_nearby_name);
        ImageView ivGodness = helper.getView(R.id.iv_item_nearby_godness);
        ImageView ivVipState = helper.getView(R.id.iv_item_nearby_vipstate);
        TextView tvAge = helper.getView(R.id.tv_item_nearby_age);
        TextView tvOnline = helper.getView(R.id.tv_item_nearby_online);
        TextView tvPhone = helper.getView(R.id.tv_item_nearby_phone);
        LinearLayout llAmbul = helper.getView(R.id.ll_item_nearby_ambul);
        ImageView ivImg1 = helper.getView(R.id.iv_item_nearby_img1);
        ImageView ivImg2 = helper.getView(R.id.iv_item_nearby_img2);
        ImageView ivImg3 = helper.getView(R.id.iv_item_nearby_img3);
        ImageView iv_item_nearby_chat = helper.getView(R.id.iv_item_nearby_chat);
        // The hasVx marker view follows the bean's flag, and the same flag adds the trailing " |"
        // to the summary line below.
        helper.setVisible(R.id.tv_item_nearby_hasvx, bean.isHasVx());
        helper.getLayoutPosition();
        // The listener is replaced on each bind, so the chat always opens for this card's account.
        iv_item_nearby_chat.setOnClickListener(v -> {
            new P2pChatBuilder(mContext, bean.getAccountId()).send();

        });
        // Uses the same tag key as setTag below, so the pulse from this row's previous bind is the
        // one targeted before the online state is set again.
        PulseAnimator.cancel(ivOnline, R.id.iv_item_moving_user_online);
        if (!TextUtils.isEmpty(bean.getActiveTimeType())) {
            // Type "1" replaces the text label with the pulsing indicator, and type "2" shows the
            // label without a pulse. An empty type hides both, and any other non-empty value
            // changes neither.
            if (bean.getActiveTimeType().equals("1")) {//实时
                tvOnline.setVisibility(View.GONE);
                ivOnline.setVisibility(View.VISIBLE);
                ObjectAnimator scaleAnimx = ObjectAnimator.ofFloat(ivOnline, "scaleX", (float) 0.8, (float) 0.9, (float) 0.9, (float) 0.8);
                ObjectAnimator scaleAnimy = ObjectAnimator.ofFloat(ivOnline, "scaleY", (float) 0.8, (float) 0.9, (float) 0.9, (float) 0.8);
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ivOnline, "alpha", (float) 0.8, (float) 1, (float) 1, (float) 0.8);
                alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
                scaleAnimx.setRepeatCount(ValueAnimator.INFINITE);
                scaleAnimy.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleAnimx, scaleAnimy, alphaAnim);
                // Each child runs 4000 ms per cycle and repeats forever, so only the cancel at the
                // start of a later bind stops it.
                animatorSet.setDuration(4000);
                animatorSet.setInterpolator(new PulseInterpolator());
                animatorSet.start();
                ivOnline.setTag(R.id.iv_item_moving_user_online, animatorSet);
            } else if (bean.getActiveTimeType().equals("2")) {
                tvOnline.setVisibility(View.VISIBLE);
                ivOnline.setVisibility(View.GONE);
            }
        } else {
            ivOnline.setVisibility(View.GONE);
            tvOnline.setVisibility(View.GONE);
        }
        String distance = bean.getDistance();
        boolean hasVx = bean.isHasVx();
        // For age 25, StringUtils.builderOf is given "25岁". The distance part follows when
        // present, then " |" when hasVx is true, while the empty appends change nothing.
        String age = bean.getAge() + "岁";
        StringBuilder builder = StringUtils.builderOf(age);
        if (!TextUtils.isEmpty(distance)) {
            StringUtils.appendQueryParam(builder," | ",distance,"km");
        } else {
            builder.append("");
        }
        if (hasVx) {
            builder.append(" |");
        } else {
            builder.append("");
        }
        tvAge.setText(builder);
        tvName.setText(bean.getNickName());
        String desc = bean.getDesc();
        // The description line is hidden rather than left blank when desc is empty or null.
        if (TextUtils.isEmpty(desc)) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText(desc);
        }
        Glide.with(mContext).load(bean.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(ivHead);
        if (TextUtils.equals(bean.getRealPersonAuth(), "PASS")) {//是否已实名
            ivReal.setVisibility(View.VISIBLE);
        } else {
            ivReal.setVisibility(View.GONE);
        }
        // The VIP badge shows only when the current user is female, the card's user has VIP status
        // and a level is set; every other path hides it.
        if (MyApplication.isFemale()) {//是否是女人并且是vip
            if (bean.isVipStatus()) {
                ivVipState.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getVipLevel())) {
                    // Levels lv1 to lv6 each pass their matching icon_vip_middle resource and a
                    // Glide request manager to StringUtils.Q. Any other non-empty level keeps the
                    // badge visible with no call made.
                    switch (bean.getVipLevel()) {
                        case "lv1":
                            StringUtils.Q(R.mipmap.icon_vip_middle_1, Glide.with(mContext), ivVipState);
                            break;
                        case "lv2":
                            StringUtils.Q(R.mipmap.icon_vip_middle_2, Glide.with(mContext), ivVipState);
                            break;
                        case "lv3":
                            StringUtils.Q(R.mipmap.icon_vip_middle_3, Glide.with(mContext), ivVipState);
                            break;
                        case "lv4":
                            StringUtils.Q(R.mipmap.icon_vip_middle_4, Glide.with(mContext), ivVipState);
                            break;
                        case "lv5":
                            StringUtils.Q(R.mipmap.icon_vip_middle_5, Glide.with(mContext), ivVipState);
                            break;
                        case "lv6":
                            StringUtils.Q(R.mipmap.icon_vip_middle_6, Glide.with(mContext), ivVipState);
                            break;
                    }

                } else {
                    ivVipState.setVisibility(View.GONE);
                }
            } else {
                ivVipState.setVisibility(View.GONE);
            }
        } else {
            ivVipState.setVisibility(View.GONE);
        }
        // The goddess badge needs both a male current user and the card's goddess flag.
        if (MyApplication.isMale()) {//是否为男人并且是女神
            if (bean.isGoddessFlag()) {
                ivGodness.setVisibility(View.VISIBLE);
            } else {
                ivGodness.setVisibility(View.GONE);
            }
        } else {
            ivGodness.setVisibility(View.GONE);
        }
        List<NearByDateBean.NearbyListBean.TopicsBean> topics = bean.getTopics();
        boolean moving = topics == null || topics.size() == 0;
        // The image row appears only for a male current user and at least one topic. Otherwise the
        // whole container is hidden, so the individual image visibilities don't matter there.
        if (MyApplication.isMale() && !moving) {
            // 展示动态图片
            llAmbul.setVisibility(View.VISIBLE);
            int size = topics.size();
            if (size == 1) {
                ivImg1.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.GONE);
                ivImg3.setVisibility(View.GONE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(ivImg1);
            } else if (size == 2) {

                ivImg1.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.VISIBLE);
                ivImg3.setVisibility(View.GONE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(ivImg1);
                Glide.with(mContext).load(topics.get(1).getImageUrl()).into(ivImg2);

            } else if (size >= 3) {
                // Topics past the third are ignored, so four topics load indices 0, 1 and 2 only.
                ivImg1.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.VISIBLE);
                ivImg3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(ivImg1);
                Glide.with(mContext).load(topics.get(1).getImageUrl()).into(ivImg2);
                Glide.with(mContext).load(topics.get(2).getImageUrl()).into(ivImg3);
            }

        } else {
            llAmbul.setVisibility(View.GONE);
        }
    }
}
