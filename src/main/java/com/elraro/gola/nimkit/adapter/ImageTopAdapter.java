/*
 * Builds each row's ImageView in code instead of inflating a layout, and loads the photo URL
 * straight into it, since the item view is the image itself.
 */
package com.elraro.gola.nimkit.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.util.DensityUtils2;
import app.util.ImageLoader;

/**
 * The row of the peer's photos in the chat header, 60 dp squares 4 dp apart.
 */
public class ImageTopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageTopAdapter(List<String> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int size = DensityUtils2.dp2px(parent.getContext(), 60);
        // RecyclerView.LayoutParams is used because the parent is the RecyclerView; only a right
        // margin is set, so the gap follows each photo.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = DensityUtils2.dp2px(parent.getContext(), 4);
        imageView.setLayoutParams(params);
        // CENTER_CROP fills the square, cutting off the edges of non-square photos.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return createBaseViewHolder(imageView);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        // helper.itemView is the ImageView made in onCreateDefViewHolder, so the cast holds for
        // every row.
        ImageLoader.with(mContext).load(url).into((ImageView) helper.itemView);
    }
}
