/*
 * ImageLoader that shows a local file in an ImageView through app.util.ImageLoader and caches all
 * variants on disk. The width and height arguments are not used, and clearMemoryCache does
 * nothing.
 */
package com.elraro.gola.widget.library.base.glide;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // The path is wrapped as a file Uri, so it must be a local filesystem path, not a URL.
        app.util.ImageLoader.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
