/*
 * Wraps one Glide call for the photo picker: it loads a path or URL, shows the same resource while
 * loading and on failure, decodes at the requested size and skips the fade.
 */
package thirdparty.photopicker.base.kit.core.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the photo picker's pictures (a file path or a URL) into its image views. Integer.MIN_VALUE
 * as a size keeps the picture's own size.
 */
public class ImageLoader {
    public static void displayImage(ImageView imageView, int placeholderResId, String path, int width, int height) {
        Glide.with(imageView).load(path)
                .apply(new RequestOptions().placeholder(placeholderResId).error(placeholderResId).override(width, height).dontAnimate())
                .into(imageView);
    }

    public static void displaySquareImage(ImageView imageView, int placeholderResId, String path, int size) {
        displayImage(imageView, placeholderResId, path, size, size);
    }
}
