/*
 * Binds ranking entries to item_invite_layout rows. Each row shows rank position, nickname, and an
 * avatar loaded by Glide into a circular image view. It also shows the invite text with a colored
 * span from MyApplication.applySpans, and the share code only when one exists.
 */
package com.elraro.gola.ui.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.RankDateBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class InviteAdapter extends MyBaseQuickAdapter<RankDateBean.RanksBean, BaseViewHolder> {

    public InviteAdapter(@Nullable List<RankDateBean.RanksBean> data) {
        super(R.layout.item_invite_layout,data);
    }
    @Override
    public void convert(BaseViewHolder helper, RankDateBean.RanksBean item) {
        TextView tv_position      =helper.getView(R.id.tv_item_rank_position);
        CircleImageView mine_head  =helper.getView(R.id.iv_item_invite_head);
        TextView tv_name          =helper.getView(R.id.tv_item_invite_name);
        TextView tv_grade         =helper.getView(R.id.tv_item_invite_grade);
        TextView tv_invite_code   =helper.getView(R.id.tv_item_invite_code);
        tv_position.setText(item.getPosition());
        tv_name.setText(item.getNickName());
        Glide
                .with(mContext)
                .load(item.getAvatarGif())
                .into(mine_head);
        // A new span is created for each bind; applySpans decides which part of the invite text it
        // colors.
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FE6C2E"));
        tv_grade.setText(MyApplication.applySpans(item.getInviteText(),span));
        // A null or empty share code hides the view with GONE, so it takes no space. Otherwise the
        // view is shown with the code. Both branches set visibility because recycled rows keep
        // their previous state.
        if (TextUtils.isEmpty(item.getShareCode())){
            tv_invite_code.setVisibility(View.GONE);
        }else {
            tv_invite_code.setVisibility(View.VISIBLE);
            tv_invite_code.setText(item.getShareCode());

        }



    }
}
