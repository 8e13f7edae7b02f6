/*
 * Starts one Glide preload per URL and returns without waiting, so the later loads of those URLs
 * can be served from Glide's cache.
 */
package lib.app.core.widget.library.utils.preload;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Loads images into Glide's cache ahead of showing them.
 */
public class ImagePreloader {

    public static void preload(Context context, List<String> urls) {
        for (String url : urls) {
            // Each request is tied to the lifecycle of the given context.
            Glide.with(context).load(url).preload();
        }
    }
}
