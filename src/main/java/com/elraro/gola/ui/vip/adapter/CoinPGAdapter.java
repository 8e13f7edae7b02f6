/*
 * Shows coin package images in a list where the selected row uses a checked image, enlarged by
 * scaleFactor. convert picks the URL and the scale ratio from selectedPosition, cancels any load
 * still bound to the image view, and loads the new image into a custom target kept as the view's
 * tag. When the drawable arrives, the target sizes the root layout and the image view from the
 * drawable's intrinsic height, clamped between smallSize and largeSize, and keeps the drawable's
 * aspect ratio.
 */
package com.elraro.gola.ui.vip.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elraro.gola.R;
import com.elraro.gola.base.app.MyApplication;
import com.elraro.gola.model.CoinPGBean;
import com.elraro.gola.widget.library.base.adapter.MyBaseQuickAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.ImageLoader;
import app.util.DensityUtils2;

import java.util.List;

public class CoinPGAdapter extends MyBaseQuickAdapter<CoinPGBean, BaseViewHolder> {

    /**
     * Enlargement for the selected image. The root always uses it, so the root has room for the
     * enlarged state on every row.
     */
    private final float scaleFactor = 1.2f;    //缩放系数
    public int selectedPosition;    //默认选择项position

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public CoinPGAdapter(@Nullable List<CoinPGBean> data) {
        super(R.layout.item_coin_pg_layout, data);
        // The 90 dp and 108 dp bounds are converted to pixels once, through the application
        // instance.
        smallSize = DensityUtils2.dpToPx(MyApplication.getInstance(), 90.0);
        largeSize = DensityUtils2.dpToPx(MyApplication.getInstance(), 108.0);
    }

    /**
     * Lower and upper pixel bounds for the base height that the image and root sizes are scaled
     * from.
     */
    private int smallSize; //最小图片size
    private int largeSize;//最大图片size


    @Override
    public void convert(BaseViewHolder helper, CoinPGBean item) {
        ConstraintLayout constraintLayout = helper.getView(R.id.ctl_item_coin_pg_root);
        ImageView imageView = helper.getView(R.id.iv_item_coin_pg_img);
        int position = helper.getAdapterPosition();
        String url;
        url = position == selectedPosition ? item.getCheckUrl() : item.getNormalUrl();
        final float ratio = position == selectedPosition ? scaleFactor : 1;
        // A recycled view may still have a load pending for an earlier item. Clearing that target
        // keeps it from later writing an old image and old sizes into this row.
        Object previousTarget = imageView.getTag(R.id.iv_item_coin_pg_img);
        if (previousTarget instanceof CustomTarget) {
            Glide.with(mContext).clear((CustomTarget<?>) previousTarget);
        }
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Math.abs turns the -1 that drawables without an intrinsic size report into 1.
                int height = Math.abs(resource.getIntrinsicHeight());
                float width = Math.abs(resource.getIntrinsicWidth());
                float fWidth = width * ratio;
                // Width factor for the image view. For a 200×100 drawable on the selected row it
                // is 200 × 1.2 / 100 = 2.4, and 2.0 on a plain row.
                float scaleImgDrawWidth = fWidth / height;

                //root scale
                float scaleRoot = width * scaleFactor / height;

                //根据图片设置 布局大小
                ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
                ViewGroup.LayoutParams imageViewLayoutParmas = imageView.getLayoutParams();
                // The base height is clamped. At density 3, smallSize is 270 px and largeSize is
                // 324 px. A 300 px image uses 300, a 500 px one uses 324 and a 200 px one uses
                // 270. Each base is multiplied by ratio for the image and by scaleFactor for the
                // root.
                if (height > largeSize) {
                    layoutParams.height = (int) (scaleFactor * largeSize);
                    layoutParams.width = (int) (scaleRoot * largeSize);
                    imageViewLayoutParmas.height = (int) (ratio * largeSize);
                    imageViewLayoutParmas.width = (int) (scaleImgDrawWidth * largeSize);
                } else if (height > smallSize) {
                    layoutParams.height = (int) (scaleFactor * height);
                    layoutParams.width = (int) (scaleRoot * (height));
                    imageViewLayoutParmas.height = (int) (ratio * height);
                    imageViewLayoutParmas.width = (int) (scaleImgDrawWidth * height);
                } else {
                    layoutParams.height = (int) (scaleFactor * smallSize);
                    layoutParams.width = (int) (scaleRoot * smallSize);
                    imageViewLayoutParmas.height = (int) (ratio * smallSize);
                    imageViewLayoutParmas.width = (int) (scaleImgDrawWidth * smallSize);
                }
                // Both views get their sizes before the drawable is set, so the image is first
                // shown at its final size.
                constraintLayout.setLayoutParams(layoutParams);
                imageView.setLayoutParams(imageViewLayoutParmas);
        imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // A cleared or failed load leaves the view empty rather than showing a drawable
                // from an earlier item.
                imageView.setImageDrawable(null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                imageView.setImageDrawable(null);
            }
        };
        // The target is stored under the image view's id as the tag key, which is the key the next
        // bind reads back to clear it.
        imageView.setTag(R.id.iv_item_coin_pg_img, target);
        // The drawable goes to the custom target rather than straight into the view, so the sizing
        // above runs before it is shown.
        ImageLoader.with(mContext).load(url)
                .apply(DiskCacheStrategy.RESOURCE).intoTarget(target);

    }
}
