/*
 * Callers pass the image path and a target width and height; clearMemoryCache lets them free the
 * images the loader keeps in memory.
 */
package com.elraro.gola.widget.library.base.glide;

import android.app.Activity;
import android.widget.ImageView;

/**
 * The picture-picker's image loader, implemented by GlideImageLoader.
 */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
