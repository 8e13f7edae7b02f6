/*
 * Lists invited friends. Each row gets an avatar loaded by Glide, the nickname, status text
 * colored by isCheckStatusStrong, and the invite time formatted from epoch milliseconds.
 */
package com.elraro.gola.ui.mine.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.InviteFriendsBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class InviteFriendsAdapter extends MyBaseQuickAdapter<InviteFriendsBean.FriendsBean, BaseViewHolder> {

    public InviteFriendsAdapter(@Nullable List data) {
        super(R.layout.item_invite_friend_layout,data);
    }
    @Override
    public void convert(BaseViewHolder helper, InviteFriendsBean.FriendsBean item) {
        ImageView tv_head_url    =helper.getView(R.id.iv_item_friend_head);
        TextView  tv_name        =helper.getView(R.id.tv_item_friend_name);
        TextView  tv_status      =helper.getView(R.id.tv_item_friend_state);
        TextView  tv_time        =helper.getView(R.id.tv_item_friend_time);
        Glide
                .with(mContext)
                .load(item.getAvatarGif())
                .into(tv_head_url);
        tv_name.setText(item.getNickName());
        tv_status.setText(item.getStatusText());
        // A strong status uses the emphasized color and any other uses grey. The color is set on
        // every bind so a recycled row never keeps the old one.
        tv_status.setTextColor(Color.parseColor(item.isCheckStatusStrong()?"#FE6C2E":"#666666"));
        // getTime() is read as milliseconds and formatted to minute precision, so seconds are
        // dropped.
        tv_time.setText(TimeUtils.millis2String(item.getTime(),"yyyy-MM-dd HH:mm"));
    }
}
