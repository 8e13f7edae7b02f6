/*
 * Binds one nearby-user card (view type 1, layout item_near_by_new) from a NearbyListBean. The
 * card shows the avatar, name, online dots and pulse, age with a sex icon, height and job, a line
 * of active time and distance, and badges. It then shows either up to three post images or the
 * introduction. The only state kept on a view is the online pulse: its AnimatorSet is stored as a
 * tag on the SpreadView so the next bind of the recycled row can find and stop it. Badge and image
 * choices also depend on the current user's sex, read from MyApplication.
 */
package app.home.nearby.adapter;

import app.util.StringUtils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class NearbyNewProvider extends BaseItemProvider<NearByDateBean.NearbyListBean, BaseViewHolder> {


    @Override
    public int layout() {
        return R.layout.item_near_by_new;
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
        TextView tv_userinfo_height = helper.getView(R.id.tv_userinfo_height);
        TextView tv_userinfo_job = helper.getView(R.id.tv_userinfo_job);
        ImageView ivGodness = helper.getView(R.id.iv_item_nearby_godness);
        ImageView iv_online_big = helper.getView(R.id.iv_online_big);
        ImageView iv_online_small = helper.getView(R.id.iv_online_small);
        TextView tvAge = helper.getView(R.id.tv_item_nearby_age);
        TextView tvOnline = helper.getView(R.id.tv_item_nearby_introduction);
        TextView tvDistance = helper.getView(R.id.tv_item_nearby_position);
        ConstraintLayout llAmbul = helper.getView(R.id.crl_item_nearby_ambul);
        ImageView ivImg1 = helper.getView(R.id.iv_item_nearby_img1);
        ImageView ivImg2 = helper.getView(R.id.iv_item_nearby_img2);
        ImageView ivImg3 = helper.getView(R.id.iv_item_nearby_img3);
        LinearLayout iv_item_nearby_chat = helper.getView(R.id.ll_item_nearby_chat);
        // A new listener is set on each bind, so the chat that opens is for this card's account
        // and not for one left over from a recycled row.
        iv_item_nearby_chat.setOnClickListener(v -> {
            new P2pChatBuilder(mContext, bean.getAccountId()).send();
        });
        // Uses the same view and tag key that setTag below stores the AnimatorSet under, so the
        // pulse left by this row's previous bind can be found before the online state is set
        // again.
        PulseAnimator.cancel(ivOnline, R.id.iv_item_moving_user_online);
        // Type "1" shows both dots and starts the pulse, type "2" shows the dots without the
        // pulse, and an empty type hides all three. Any other non-empty value sets none of them
        // and leaves what the last bind chose.
        if (!TextUtils.isEmpty(bean.getActiveTimeType())) {
            if (bean.getActiveTimeType().equals("1")) {//实时
                iv_online_big.setVisibility(View.VISIBLE);
                iv_online_small.setVisibility(View.VISIBLE);
                ivOnline.setVisibility(View.VISIBLE);
                // Scale goes 0.8 to 0.9 and back, and alpha goes 0.8 to 1 and back, so each cycle
                // ends where it started and the infinite repeat loops without a jump.
                ObjectAnimator scaleAnimx = ObjectAnimator.ofFloat(ivOnline, "scaleX", (float) 0.8, (float) 0.9, (float) 0.9, (float) 0.8);
                ObjectAnimator scaleAnimy = ObjectAnimator.ofFloat(ivOnline, "scaleY", (float) 0.8, (float) 0.9, (float) 0.9, (float) 0.8);
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ivOnline, "alpha", (float) 0.8, (float) 1, (float) 1, (float) 0.8);
                alphaAnim.setRepeatCount(ValueAnimator.INFINITE);
                scaleAnimx.setRepeatCount(ValueAnimator.INFINITE);
                scaleAnimy.setRepeatCount(ValueAnimator.INFINITE);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleAnimx, scaleAnimy, alphaAnim);
                // On an AnimatorSet the duration applies to each child, so every cycle lasts 4000
                // ms. With infinite repeats the set never ends by itself, which is why it is kept
                // as a tag.
                animatorSet.setDuration(4000);
                animatorSet.setInterpolator(new PulseInterpolator());
                animatorSet.start();
                ivOnline.setTag(R.id.iv_item_moving_user_online, animatorSet);
            } else if (bean.getActiveTimeType().equals("2")) {
                iv_online_big.setVisibility(View.VISIBLE);
                iv_online_small.setVisibility(View.VISIBLE);
                ivOnline.setVisibility(View.GONE);
            }
        } else {
            ivOnline.setVisibility(View.GONE);
            iv_online_big.setVisibility(View.GONE);
            iv_online_small.setVisibility(View.GONE);
        }
        // 年龄以及性别显示
        String ageText = String.valueOf(bean.getAge());
        Drawable male = mContext.getResources().getDrawable(R.mipmap.icon_male);
        Drawable female = mContext.getResources().getDrawable(R.mipmap.icon_female);
        // Only the exact string "MALE" picks the male icon; any other value, including null, gets
        // the female icon.
        Drawable drawable = "MALE".equals(bean.getSex()) ? male : female;
        tvAge.setText(ageText);
        tvAge.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        tvAge.setCompoundDrawablePadding(4);
        // 身高
        tv_userinfo_height.setText(bean.getHeight() + "cm");
        // 职业
        tv_userinfo_job.setText(bean.getProfession());
        // The age badge is hidden when sex is empty or age is 0, even though its text and icon
        // were set above. Height text is the number plus cm (170 gives "170cm") and is hidden at
        // 0, and the job is hidden when empty.
        tvAge.setVisibility(TextUtils.isEmpty(bean.getSex()) || bean.getAge() == 0 ? View.GONE : View.VISIBLE);
        // 身高
        tv_userinfo_height.setVisibility(bean.getHeight() == 0 ? View.GONE : View.VISIBLE);
        // 职业
        tv_userinfo_job.setVisibility(TextUtils.isEmpty(bean.getProfession()) ? View.GONE : View.VISIBLE);

        String distance = bean.getDistance();
        StringBuilder builder = new StringBuilder();
        // Active time comes first and the distance part follows. The empty appends add nothing, so
        // with neither value the text is empty.
        if (!TextUtils.isEmpty(bean.getActiveTime())) {
            builder.append(bean.getActiveTime());
        } else {
            builder.append("");
        }
        if (!TextUtils.isEmpty(distance)) {
            // The separator text, the distance and the km unit are passed along with the builder
            // to StringUtils.appendQueryParam.
            StringUtils.appendQueryParam(builder, " | 距离你", distance, "km");
        } else {
            builder.append("");
        }
        tvDistance.setText(builder);
        tvName.setText(bean.getNickName());
        Glide.with(mContext).load(bean.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(ivHead);
        if (TextUtils.equals(bean.getRealPersonAuth(), "PASS")) {//是否已实名
            ivReal.setVisibility(View.VISIBLE);
        } else {
            ivReal.setVisibility(View.GONE);
        }
        if (MyApplication.isMale() && bean.isGoddessFlag()) {
            ivGodness.setVisibility(View.VISIBLE);
        } else {
            ivGodness.setVisibility(View.GONE);
        }
        List<NearByDateBean.NearbyListBean.TopicsBean> topics = bean.getTopics();
        boolean moving = topics == null || topics.size() == 0;
        // Post images replace the introduction only when the current user is male and the card has
        // at least one topic; otherwise the introduction is shown.
        if (MyApplication.isMale() && !moving) {
            // 展示动态图片
            tvOnline.setVisibility(View.GONE);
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
                // Topics past the third are ignored, so five topics still fill exactly three slots
                // with indices 0, 1 and 2.
                ivImg1.setVisibility(View.VISIBLE);
                ivImg2.setVisibility(View.VISIBLE);
                ivImg3.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(topics.get(0).getImageUrl()).into(ivImg1);
                Glide.with(mContext).load(topics.get(1).getImageUrl()).into(ivImg2);
                Glide.with(mContext).load(topics.get(2).getImageUrl()).into(ivImg3);
            }

        } else {
            // 无动态时展示简介
            tvOnline.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the image slots' space in the layout, unlike the
            // GONE used for unused slots in the image branch.
            ivImg1.setVisibility(View.INVISIBLE);
            ivImg2.setVisibility(View.INVISIBLE);
            ivImg3.setVisibility(View.INVISIBLE);
            // An empty or null introduction shows the placeholder text instead.
            tvOnline.setText(TextUtils.isEmpty(bean.getIntroduction()) ? "这里空空如也~" : bean.getIntroduction());

        }
    }
}
