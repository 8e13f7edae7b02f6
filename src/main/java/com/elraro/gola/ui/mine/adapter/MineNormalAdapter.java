/*
 * Binds the general rows of the "mine" page from their label strings. Each known label loads its
 * own icon, and the divider is hidden on the "设置" row.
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

public class MineNormalAdapter extends MyBaseQuickAdapter<String,BaseViewHolder> {
    public final MineBriefBean mineBrief;
    public final Context context;
    public MineNormalAdapter(@Nullable List<String> data, MineBriefBean mineBrief, Context context) {
        super(R.layout.item_fg_mine_normal, data);
        this.mineBrief = mineBrief;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView tvText=helper.getView(R.id.tv_text);
        View viewLine=helper.getView(R.id.view_line);
        tvText.setText(item);
        // The divider is reset to visible on every bind, because a reused view may come from the
        // "设置" row where it was hidden.
        viewLine.setVisibility(View.VISIBLE);
        // Labels outside these four keep their text but do not get a new icon.
        if("来访记录".equals(item)){
            ImageLoader.with(mContext).load(R.mipmap.icon_fg_mine_lf).into(ivIcon);
        }else if("我的微信".equals(item)){
            ImageLoader.with(mContext).load(R.mipmap.icon_fg_mine_wechat).into(ivIcon);
        }else if("我的客服".equals(item)){
            ImageLoader.with(mContext).load(R.mipmap.icon_fg_mine_kf).into(ivIcon);
        }else if("设置".equals(item)){
                ImageLoader.with(mContext).load(R.mipmap.icon_fg_mine_setting).into(ivIcon);
                // The "设置" row is the only one drawn without a divider.
                viewLine.setVisibility(View.GONE);
        }
    }
}
