/*
 * Shows report images from a list of strings in which EMPTY_IMAGE_TAG marks the add-image slot.
 * convert shows either the placeholder view or the loaded bitmap together with a delete button.
 * The delete handler removes the entry from mData, then appends a placeholder if none is left, and
 * notifies the exact positions it changed.
 */
package com.elraro.gola.ui.chats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.ImageLoader;

import java.util.List;

public class ReportImageAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    /**
     * A sentinel value stored inside the data list, so it must never equal a real image path.
     */
    public static final String EMPTY_IMAGE_TAG = "ReportImageAdapter.Tag.Empty.Image";

    public Context context;
    public int spacing;
    public boolean binding = true;

    public ReportImageAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_report_image_layout, data);
        this.context = context;
        this.spacing = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ImageView ivImage = holder.getView(R.id.iv_item_report_image);
        ImageView ivDelete = holder.getView(R.id.iv_item_report_delete);
        ImageView ivReport = holder.getView(R.id.iv_item_report);
        binding = true;
        ivImage.getLayoutParams();
        if (TextUtils.equals(EMPTY_IMAGE_TAG, item)) {
            ivDelete.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            ivReport.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.GONE);
            ivReport.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            // asBitmap with disallowHardwareConfig decodes a software bitmap. RESOURCE caching
            // stores only the center-cropped result on disk.
            ImageLoader.with(context)
                    .asBitmap()
                    .load(item)
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(ivReport);
        }
        binding = false;
        ivDelete.setOnClickListener(v -> {
            if (binding) {
                return;
            }
            // The position is looked up at click time instead of captured at bind time, because
            // earlier removals shift indices. indexOf compares with equals, so if two entries
            // share a URL, the first one is removed.
            int index = mData.indexOf(item);
            if (index != -1) {
                mData.remove(index);
                notifyItemRemoved(index);
                // After a removal, a placeholder is appended at the end only when none is present,
                // so the list regains an add slot once an image is deleted.
                int localIndex = mData.indexOf(EMPTY_IMAGE_TAG);
                if (localIndex < 0) {
                    mData.add(EMPTY_IMAGE_TAG);
                    notifyItemInserted(mData.size() - 1);
                }
            }
        });
    }
}
