/*
 * Wraps Glide's RequestManager for the app. with(..) picks the manager for a context, activity,
 * fragment or view, and each load goes through asDrawable into an ImageRequest. That type returns
 * itself from the Glide options, so app-specific steps can be chained. Every with call creates a
 * new wrapper around the manager Glide returns.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * The app's entry to Glide: with(..) gives the request manager of a context, fragment or view,
 * and load(..) starts an ImageRequest for it.
 */
public class ImageLoader {
    /**
     * Set once per wrapper. The fragment and view overloads let Glide tie requests to that
     * fragment's or view's lifecycle.
     */
    private final RequestManager manager;

    /**
     * Protected so that a subclass can exist; the subclass passes null and is never instantiated,
     * so this field is only used through the with factories.
     */
    protected ImageLoader(RequestManager manager) {
        this.manager = manager;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(Glide.with(activity));
    }

    public static ImageLoader with(FragmentActivity activity) {
        return new ImageLoader(Glide.with(activity));
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    public static ImageLoader from(Context context) {
        return with(context);
    }

    public ImageRequest<Drawable> asDrawable() {
        // Wraps Glide's builder in an ImageRequest of the same resource class; the copy
        // constructor carries over the manager's settings.
        return new ImageRequest<>(Drawable.class, manager.asDrawable());
    }

    public ImageRequest<Bitmap> asBitmap() {
        return new ImageRequest<>(Bitmap.class, manager.asBitmap());
    }

    public ImageRequest<GifDrawable> asGif() {
        return new ImageRequest<>(GifDrawable.class, manager.asGif());
    }

    public ImageRequest<Drawable> load(String url) {
        // All load overloads build a Drawable request; use asBitmap or asGif first for the other
        // resource types.
        return asDrawable().load(url);
    }

    public ImageRequest<Drawable> load(Integer resId) {
        return asDrawable().load(resId);
    }

    public ImageRequest<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public ImageRequest<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public ImageRequest<Drawable> loadUrl(String url) {
        return load(url);
    }

    public ImageRequest<Drawable> loadResource(int resId) {
        // The int is boxed, so this goes to load(Integer), a resource-id load.
        return load(resId);
    }
}
