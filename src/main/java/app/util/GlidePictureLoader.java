/*
 * Glide-backed implementation of the picture library's ImageEngine, used as a process-wide
 * singleton. Each method starts a Glide request for a URL and routes the result into the given
 * views. Folder covers and grid cells are decoded at fixed sizes with a placeholder, and GIFs load
 * through Glide's GIF path. The full-size loaders decode to a Bitmap and choose between a plain
 * ImageView and a SubsamplingScaleImageView, based on MediaUtils.isLongImg. The callback variant
 * also reports when loading starts and ends to an OnImageCompleteCallback.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.elraro.gola.R;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;

public class GlidePictureLoader implements ImageEngine {

    public static GlidePictureLoader instance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both passed the first check from each creating an
     * instance.
     */
    public static GlidePictureLoader getInstance() {
        if (instance == null) {
            synchronized (GlidePictureLoader.class) {
                if (instance == null) {
                    instance = new GlidePictureLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String imgUrl, @NonNull ImageView imageView) {
        // Covers are requested at 180x180 with centre crop, and sizeMultiplier(0.5f) halves that
        // target, so the bitmap is decoded at about 90x90 pixels. The placeholder shows until the
        // bitmap arrives.
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // Overriding setResource puts a RoundedBitmapDrawable on the view instead
                        // of the raw bitmap. The 8f corner radius is in pixels.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8f);//radius为圆角的弧度
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context,
                  @NonNull final String url,
                  @NonNull final ImageView imageView,
                  final SubsamplingScaleImageView longImageView,
                  final OnImageCompleteCallback callback) {
        // Decoding as a Bitmap rather than a Drawable gives the width and height that the
        // long-image test in setResource needs.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable errorDrawable) {
                // Calling super lets ImageViewTarget put the drawable it is given on imageView
                // before the callback shows its loading state.
                super.onLoadStarted(errorDrawable);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                // The loading state is ended here as well as in setResource, so the indicator is
                // cleared whether the request fails or delivers a bitmap.
                super.onLoadFailed(placeholder);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void setResource(@Nullable Bitmap bitmap) {
                // Loading is hidden before the null check. A null bitmap still ends the loading
                // state but leaves both views as they were.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (bitmap != null) {
                    // Exactly one of the two views stays visible: longImageView when MediaUtils.isLongImg accepts
                    // the width and height, imageView otherwise.
                    boolean eqLongImage = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    // 加载长图
                    if (eqLongImage) {
                        // 动态设置ImageView
                        longImageView.setQuickScaleEnabled(true);
                        // The long view gets zoom, pan and quick scale, a 100 ms double-tap zoom
                        // and a centre-crop minimum scale. It is then given the bitmap with a
                        // starting ImageViewState of scale 0 at point (0,0) and orientation 0.
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells use a fixed 200x200 centre-cropped size with the same placeholder as folder
        // covers.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }

    public void loadGif(Context context, String url, ImageView imageView) {
        // Alias that forwards to loadAsGifImage.
        loadAsGifImage(context, url, imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same view choice and long-image setup as the callback variant, without loading
        // callbacks. A null bitmap leaves both views untouched.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void setResource(@Nullable Bitmap bitmap) {
                if (bitmap != null) {
                    boolean eqLongImage = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    // 加载长图
                    if (eqLongImage) {
                        // 动态设置ImageView
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        // 普通图片
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        });
    }
}
