/*
 * Drives the picker's photo grid: each cell shows a square thumbnail with a check flag, and
 * position 0 becomes a camera cell when the config enables it. The selection is a list of path
 * strings held here. A cell is drawn checked, with a mask colour, when its path is in that list,
 * and setSelectedPhotos replaces the list and redraws the grid.
 */
package com.elraro.gola.bingoogolapple.photopicker.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;
import com.elraro.gola.bingoogolapple.photopicker.baseadapter.BGARecyclerViewAdapter;

import thirdparty.photopicker.base.kit.core.adapter.ItemViewHolder;
import thirdparty.photopicker.base.kit.core.imageloader.ImageLoader;
import thirdparty.photopicker.base.kit.core.model.PickerConfig;
import app.util.ScreenUtils;

import java.util.ArrayList;

public class BGAPhotoPickerAdapter extends BGARecyclerViewAdapter<String> {
    // 有拍照 条目时显示拍照 条目

    public boolean showCamera;

    /**
     * A third of the screen width in pixels, for example 1080 / 3 = 360; used as the thumbnail
     * size.
     */
    public int itemWidth;

    /**
     * Starts empty, so getSelectedCount returns 0 before any selection is set.
     */
    public ArrayList<String> selectedPhotos = new ArrayList<>();

    public BGAPhotoPickerAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.bga_pp_item_photo_picker);
        itemWidth = ScreenUtils.getScreenWidth() / 3;
    }

    /**
     * Reads both the camera flag and the photo list from the same config.
     */
    public void setConfig(PickerConfig config) {
        this.showCamera = config.isCameraEnabled();
        setData(config.getPhotos());
    }

    /**
     * A null argument keeps the current selection but still redraws. Otherwise the caller's list
     * object is kept as it is, so later changes to it appear on the next redraw.
     */
    public void setSelectedPhotos(ArrayList<String> selectedPhotos) {
        if (selectedPhotos != null) {
            this.selectedPhotos = selectedPhotos;
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedPhotos.size();
    }

    public ArrayList<String> getSelectedPhotos() {
        return selectedPhotos;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, and setItemChildListener and fillData compare
        // against it.
        return showCamera && position == 0 ? R.layout.bga_pp_item_photo_camera : R.layout.bga_pp_item_photo_picker;
    }

    @Override
    public void setItemChildListener(ItemViewHolder holder, int viewType) {
        if (viewType == R.layout.bga_pp_item_photo_camera) {
            holder.setItemChildClickListener(R.id.iv_item_photo_camera_camera);
        } else {
            holder.setItemChildClickListener(R.id.iv_item_photo_picker_flag);
            holder.setItemChildClickListener(R.id.iv_item_photo_picker_photo);
        }
    }

    @Override
    public void fillData(ItemViewHolder viewHolder, int position, String model) {
        // Camera cells get no data here; only picker cells load an image.
        if (getItemViewType(position) == R.layout.bga_pp_item_photo_picker) {
            ImageLoader.displaySquareImage(viewHolder.getImageView(R.id.iv_item_photo_picker_photo), R.mipmap.bga_pp_ic_holder_dark, model, itemWidth);
            // Matches by equal path string, scanning the selection linearly.
            if (selectedPhotos.contains(model)) {
                viewHolder.setImageResource(R.id.iv_item_photo_picker_flag, R.mipmap.bga_pp_ic_cb_checked);
                viewHolder.getImageView(R.id.iv_item_photo_picker_photo).setColorFilter(viewHolder.getConvertView().getResources().getColor(R.color
                        .bga_pp_photo_selected_mask));
            } else {
                viewHolder.setImageResource(R.id.iv_item_photo_picker_flag, R.mipmap.bga_pp_ic_cb_normal);
                viewHolder.getImageView(R.id.iv_item_photo_picker_photo).setColorFilter(null);
            }
        }
    }
}
