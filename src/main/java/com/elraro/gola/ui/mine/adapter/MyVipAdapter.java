/*
 * Fills each VIP privilege row of item_vip_layout with the entry's name, its explanation text and
 * its logo, which is loaded into a circular image view. The constructor's list is passed to the
 * base adapter as the row data.
 */
package com.elraro.gola.ui.mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.VipPageInfoBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.ImageLoader;

import java.util.List;

public class MyVipAdapter extends MyBaseQuickAdapter<VipPageInfoBean.AuthoritiesBean, BaseViewHolder> {
    public MyVipAdapter(@Nullable List data) {
        super(R.layout.item_vip_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VipPageInfoBean.AuthoritiesBean item) {
        helper.setText(R.id.tv_item_vip_name, item.getName());
        helper.setText(R.id.tv_item_vip_content, item.getExplainText());

        CircleImageView civ_head = helper.getView(R.id.civ_item_vip_image);
        // The logo URL is loaded through ImageLoader without a placeholder or error image.
        ImageLoader.with(mContext).load(item.getLogo()).into(civ_head);
    }
}
