/*
 * Binds gifts into a selectable list showing each gift's image, name and coin amount. The row at
 * selectedPosition gets the selected background and all others the normal one. setSelectedPosition
 * stores the index and rebinds every row, so the highlight moves with it.
 */
package com.elraro.gola.ui.vip.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.model.GiftVoBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.ImageLoader;

import java.util.List;

public class RestrainGiftAdapter extends MyBaseQuickAdapter<GiftVoBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first gift is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public RestrainGiftAdapter(@Nullable List data) {
        super(R.layout.item_restrain_gift_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftVoBean item) {

        ViewGroup clRoot = helper.getView(R.id.ctl_item_restrain_gift_root);
        int adapterPosition = helper.getAdapterPosition();
        // One of the two backgrounds is set on every bind, so a recycled row never carries the
        // highlight over from the position it showed before.
        clRoot.setBackgroundResource(selectedPosition == adapterPosition ? R.drawable.restain_gift_item_select_bg : R.drawable.restain_gift_item_normal_bg);

        ImageView ivIcon = helper.getView(R.id.iv_item_restrain_gift_img);
        ImageLoader.with(mContext).load(item.getNormalUrl()).into(ivIcon);

        helper.setText(R.id.tv_item_restrain_gift_name, item.getName());
        helper.setText(R.id.tv_item_restrain_gift_amount, mContext.getString(R.string.coins_x, item.getCoinAmount()));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
