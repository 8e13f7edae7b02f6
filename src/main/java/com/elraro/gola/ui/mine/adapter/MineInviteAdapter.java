/*
 * Binds the invite section rows from their label strings. Each row gets an icon for its label, the
 * extra invite image shows only on the "填写邀请码" row, and the divider is hidden under the last row.
 */
package com.elraro.gola.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.MineBriefBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.ImageLoader;

import java.util.List;

public class MineInviteAdapter extends MyBaseQuickAdapter<String,BaseViewHolder> {
    public final MineBriefBean mineBrief;
    public final Context context;

    public MineInviteAdapter(@Nullable List<String> data, MineBriefBean mineBrief, Context context) {
        super(R.layout.item_fg_mine_invite, data);
        this.mineBrief = mineBrief;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvText=helper.getView(R.id.tv_text);
        View viewLine=helper.getView(R.id.view_line);
        ImageView ivInvite=helper.getView(R.id.iv_invite);
        tvText.setText(item);
        // The divider is hidden only when the layout position is the last index. For example, with
        // two rows, position 1 equals 2 - 1, so the second row has no divider.
        viewLine.setVisibility((helper.getLayoutPosition() == getItemCount() - 1)?View.GONE:View.VISIBLE);
        // Both branches set the invite image visibility, because row views are reused between
        // labels.
        if("填写邀请码".equals(item)){
            ivInvite.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(R.mipmap.icon_fg_mine_invite).into(ivIcon);
        }else if("邀请有礼".equals(item)){
            ivInvite.setVisibility(View.GONE);
            ImageLoader.with(mContext).load(R.mipmap.icon_invite_gift).into(ivIcon);
        }
    }
}
