/*
 * Binds nearby-user entries into list rows that show the avatar, name, an age/distance line, an
 * online tag, a description, verification, VIP and goddess badges, and up to three topic photos.
 * The VIP badge, goddess badge and photo strip also depend on the signed-in user's sex from
 * MyApplication, not only on the row's data. Each bind records the row's layout position and adds
 * the row's account id to a list; callers read both through the getters. The chat icon is wired to
 * open a one-to-one chat with that row's account.
 */
package com.elraro.gola.ui.home.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.NearByDateBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.StringUtils;
import com.bumptech.glide.Glide;
import app.chat.P2pChatBuilder;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NearByAdapter extends MyBaseQuickAdapter<NearByDateBean.NearbyListBean, BaseViewHolder> {
    /**
     * Holds the layout position of the most recently bound row and is overwritten on every convert
     * call. It follows bind order, not the first or last visible row.
     */
    public int lastLayoutPosition;
    /**
     * Holds the distinct account ids of every row bound so far, in first-bind order. Entries are
     * only ever added here, never removed.
     */
    public List<String> accountIds = new ArrayList<>();

    public NearByAdapter(@Nullable List<NearByDateBean.NearbyListBean> data) {
        super(R.layout.item_near_by, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NearByDateBean.NearbyListBean item) {
        CircleImageView iv_item_nearby_head = helper.getView(R.id.iv_item_nearby_head);
        ImageView iv_item_nearby_real = helper.getView(R.id.iv_item_nearby_real);
        TextView tv_item_nearby_name = helper.getView(R.id.tv_item_nearby_name);
        ImageView iv_item_nearby_godness = helper.getView(R.id.iv_item_nearby_godness);
        ImageView iv_item_nearby_vipstate = helper.getView(R.id.iv_item_nearby_vipstate);
        TextView tv_item_nearby_age = helper.getView(R.id.tv_item_nearby_age);
        TextView tv_item_nearby_online = helper.getView(R.id.tv_item_nearby_online);
        TextView tv_item_nearby_phone = helper.getView(R.id.tv_item_nearby_phone);
        LinearLayout ll_item_nearby_ambul = helper.getView(R.id.ll_item_nearby_ambul);
        ImageView iv_item_nearby_img1 = helper.getView(R.id.iv_item_nearby_img1);
        ImageView iv_item_nearby_img2 = helper.getView(R.id.iv_item_nearby_img2);
        ImageView iv_item_nearby_img3 = helper.getView(R.id.iv_item_nearby_img3);
        ImageView iv_item_nearby_chat = helper.getView(R.id.iv_item_nearby_chat);

        helper.setVisible(R.id.tv_item_nearby_hasvx, item.isHasVx());

        lastLayoutPosition = helper.getLayoutPosition();
        // The contains check keeps duplicates out when a row is rebound during scrolling, at the
        // cost of a linear scan on each bind.
        if(!accountIds.contains(item.getAccountId())){
            accountIds.add(item.getAccountId());
        }

        // Each bind replaces the listener, so a recycled row opens a chat with the account it
        // currently shows.
        iv_item_nearby_chat.setOnClickListener(v -> new P2pChatBuilder(mContext, item.getAccountId()).send());

        // The online tag shows when the activity text contains "在线" (online), either on its own or
        // inside a longer text.
        if(!TextUtils.isEmpty(item.getActiveTime()) && item.getActiveTime().contains("在线")){
            tv_item_nearby_online.setVisibility(View.VISIBLE);
        }else{
            tv_item_nearby_online.setVisibility(View.GONE);
        }

        // Builds a line such as "23岁 | 1.5km |" when the distance is "1.5" and isHasVx is true. An
        // empty distance drops the middle part, giving "23岁 |" or just "23岁".
        String age = item.getAge()+"岁";
        String distance = item.getDistance();
        boolean hasVx = item.isHasVx();
        StringBuilder stringBuilder = new StringBuilder(age);
        if(!TextUtils.isEmpty(distance)){
            stringBuilder.append(" | ").append(distance).append("km");
        }else{
            stringBuilder.append("");
        }

        if (hasVx) {
            stringBuilder.append(" |");
        } else {
            stringBuilder.append("");
        }
        tv_item_nearby_age.setText(stringBuilder);
        tv_item_nearby_name.setText(item.getNickName());

        String desc = item.getDesc();
        if (TextUtils.isEmpty(desc)) {
            tv_item_nearby_phone.setVisibility(View.GONE);
        } else {
            tv_item_nearby_phone.setVisibility(View.VISIBLE);
            tv_item_nearby_phone.setText(desc);
        }

        // Loads the animated avatar, keeps every disk cache layer and applies no transition
        // animation.
        RequestBuilder<Drawable> s = Glide.with(mContext)
                .load(item.getAvatarGif())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();

        s.into(iv_item_nearby_head);


        // The real-person badge shows only for the exact value "PASS"; any other value, or null,
        // hides it.
        boolean isRealAuth = TextUtils.equals(item.getRealPersonAuth(), "PASS");//实人认证
        iv_item_nearby_real.setVisibility(isRealAuth ? View.VISIBLE : View.GONE);

        // The VIP badge shows only when the signed-in user is female and the row is VIP with a
        // non-empty level. "lv1" to "lv6" map to the matching icon.
        if(MyApplication.isFemale() && item.isVipStatus()){
            iv_item_nearby_vipstate.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(item.getVipLevel())){
                String levelId = item.getVipLevel();
                switch (levelId) {
                    case "lv1":
                        StringUtils.Q(R.mipmap.icon_vip_middle_1, Glide.with(mContext), iv_item_nearby_vipstate);
                        break;
                    case "lv2":
                        StringUtils.Q(R.mipmap.icon_vip_middle_2, Glide.with(mContext), iv_item_nearby_vipstate);
                        break;
                    case "lv3":
                        StringUtils.Q(R.mipmap.icon_vip_middle_3, Glide.with(mContext), iv_item_nearby_vipstate);
                        break;
                    case "lv4":
                        StringUtils.Q(R.mipmap.icon_vip_middle_4, Glide.with(mContext), iv_item_nearby_vipstate);
                        break;
                    case "lv5":
                        StringUtils.Q(R.mipmap.icon_vip_middle_5, Glide.with(mContext), iv_item_nearby_vipstate);
                        break;
                    case "lv6":
                        StringUtils.Q(R.mipmap.icon_vip_middle_6, Glide.with(mContext), iv_item_nearby_vipstate);
                        break;
                }
            }else {
                iv_item_nearby_vipstate.setVisibility(View.GONE);
            }

        }else {
            iv_item_nearby_vipstate.setVisibility(View.GONE);
        }

        // The goddess badge needs both a male signed-in user and the row's goddess flag.
        iv_item_nearby_godness.setVisibility(MyApplication.isMale() && item.isGoddessFlag() ? View.VISIBLE : View.GONE);

        List<NearByDateBean.NearbyListBean.TopicsBean> bean = item.getTopics();
        boolean hasPhoto = !(null == bean || bean.size() == 0);
        // Topic photos are shown only to male users. One topic fills the first slot, two fill two
        // slots, and three or four fill all three slots with the first three image URLs.
        if (MyApplication.isMale() && hasPhoto) {
            ll_item_nearby_ambul.setVisibility(View.VISIBLE);
            int num = bean.size();
            if (num == 1) {
                iv_item_nearby_img1.setVisibility(View.VISIBLE);
                iv_item_nearby_img2.setVisibility(View.GONE);
                iv_item_nearby_img3.setVisibility(View.GONE);

                Glide.with(mContext).load(bean.get(0).getImageUrl()).into(iv_item_nearby_img1);

            } else if (num == 2) {
                iv_item_nearby_img1.setVisibility(View.VISIBLE);
                iv_item_nearby_img2.setVisibility(View.VISIBLE);
                iv_item_nearby_img3.setVisibility(View.GONE);

                Glide.with(mContext).load(bean.get(0).getImageUrl()).into(iv_item_nearby_img1);
                Glide.with(mContext).load(bean.get(1).getImageUrl()).into(iv_item_nearby_img2);

            } else if (num == 3 || num == 4) {
                iv_item_nearby_img1.setVisibility(View.VISIBLE);
                iv_item_nearby_img2.setVisibility(View.VISIBLE);
                iv_item_nearby_img3.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(bean.get(0).getImageUrl()).into(iv_item_nearby_img1);
                Glide.with(mContext).load(bean.get(1).getImageUrl()).into(iv_item_nearby_img2);
                Glide.with(mContext).load(bean.get(2).getImageUrl()).into(iv_item_nearby_img3);

            }
        } else {
            ll_item_nearby_ambul.setVisibility(View.GONE);
        }
    }

    public List<String> getAccountIds() {
        // Returns the live list rather than a copy, so later binds keep adding to the list the
        // caller holds.
        return accountIds;
    }

    public int getLastLayoutPosition() {
        return lastLayoutPosition;
    }
}
