/*
 * Drives the media grid of a post being composed. Each entry is either the TAG sentinel, shown as
 * the "add" slot, or a path that is displayed as an image. A path ending in the woshishipin marker
 * is treated as a video and loaded from the part before the marker. The delete button removes its
 * entry, appends a fresh TAG placeholder so the list length stays the same, and then reports the
 * removed path to the listener.
 */
package com.elraro.gola.ui.dynamic.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import app.util.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 发布图片adapter
 */
public class ImageDynamicAdapter extends MyBaseQuickAdapter<String,BaseViewHolder> {
    //默认资源标识,作为默认加号显示占位使用
    public final static String TAG = "ImageDynamicAdapter";
    /**
     * Must be set before any delete tap, because the delete handler calls onDeleteClick without
     * checking for null.
     */
    public OnPhotoActionListener listener;
    public LocalMedia localMedia;

    public interface  OnPhotoActionListener{
        void onDeleteClick(String path);
        void onAddClick(String path);
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates to setListener; both setters write the same field.
     */
    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        setListener(listener);
    }

    public ImageDynamicAdapter(@Nullable List data) {
        super(R.layout.item_image_dynamic_layout,data);

    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.iv_item_image_dynamic_photo);
        ImageView addImage = helper.getView(R.id.iv_item_image_dynamic_add_sign);
        ImageView delete = helper.getView(R.id.iv_item_image_dynamic_delete);

        // TextUtils.equals tolerates null, so a null item falls into the image branch rather than
        // the placeholder one.
        if (TextUtils.equals(item,TAG)){
            //加号模式
            image.setVisibility(View.INVISIBLE);
            addImage.setVisibility(View.VISIBLE);
            delete.setVisibility(View.INVISIBLE);
        }else {
            //图片模式
            image.setVisibility(View.VISIBLE);
            addImage.setVisibility(View.INVISIBLE);
            delete.setVisibility(View.VISIBLE);
            //加载图片

            if (item.endsWith("woshishipin")){
                Log.e("adapter", "item=="+item);
                // Takes the text before the marker as the source to load, e.g.
                // "/dcim/a.mp4woshishipin" loads "/dcim/a.mp4".
                String videoUrl = item.split("woshishipin")[0];
                Log.e("adapter", "videoUrl=="+videoUrl);
                ImageLoader.with(mContext).load(videoUrl).thumbnail(0.3f).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);

            }else {
                ImageLoader.with(mContext).load(item)
                        .thumbnail(0.3f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image);
            }
        }

        // The lambda captures this bind's item, so a rebound row deletes the path it currently
        // shows.
        delete.setOnClickListener( view->{
            // indexOf and remove both match by string equality, so with duplicate paths the first
            // occurrence is removed.
            int index = mData.indexOf(item);
            if (index!=-1) {
                //移除
                mData.remove(item);
                notifyItemRemoved(index);
                //加载+号,替换标记
                mData.add(ImageDynamicAdapter.TAG);
                // The list length is unchanged after a delete, e.g. [a, b] with a deleted becomes
                // [b, TAG]; the new placeholder is inserted at the last position.
                notifyItemInserted(mData.size() - 1);
                // Removing the first entry also rebinds position 0, so the row that moved into the
                // first slot is redrawn.
                if (index == 0) {
                    notifyItemChanged(0);
                }
            }
            // This is called even when the item was no longer in the list and nothing was removed.
            listener.onDeleteClick(item);
        });
    }
}
