/*
 * Binds banner items, where each string is an image source. The image is loaded center-cropped,
 * and the head image is shown only on the first item.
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

/**
 * 我的Header BannerAdapter
 */
public class MyBannerAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public MyBannerAdapter(@Nullable List<String> data) {
        super(R.layout.item_my_banner_layout_mine, data);
    }
    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView ivImg = helper.getView(R.id.iv_item_my_banner_img_mine);
        ImageView ivHead = helper.getView(R.id.iv_item_my_banner_head_mine);
        // The item string is passed straight to the image loader as the source.
        ImageLoader.with(mContext).load(item).centerCrop().into(ivImg);
        // Visibility is set on every bind, so a reused view does not keep the head image from
        // position 0.
        ivHead.setVisibility(helper.getLayoutPosition()==0?View.VISIBLE:View.GONE);
    }
}
