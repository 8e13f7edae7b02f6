/*
 * Binds each banner URL string to an item_my_banner_layout row and loads it center-cropped into
 * the row image through ImageLoader. The head icon shows only on the row at layout position 0.
 */
package com.elraro.gola.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import app.util.ImageLoader;

import java.util.List;

public class BannerAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public BannerAdapter(@Nullable List data) {
        super(R.layout.item_my_banner_layout,data);
    }
    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_item_my_banner_img);
        ImageView headIcon = helper.getView(R.id.iv_item_my_banner_head);

        ImageLoader.with(mContext)
                .load(item)
                .centerCrop()
                .into(imageView);
        // Visibility is set on every bind in both directions, because a recycled row keeps the
        // state from its last bind.
        headIcon.setVisibility(helper.getLayoutPosition()==0?View.VISIBLE:View.GONE);
    }
}
