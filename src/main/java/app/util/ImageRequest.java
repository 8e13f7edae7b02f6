/*
 * Subclasses Glide's RequestBuilder and narrows the return type of the chained Glide options to
 * ImageRequest, so app steps stay reachable after them. Each override calls the superclass and
 * casts the result back. ImageLoader creates instances through the package-private copy
 * constructor. The no-op option names only keep chains compiling and add nothing to the request.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide request started by ImageLoader. The Glide options used in chains return this type, so
 * the app's own steps (intoTarget, cacheStrategy, fade and the default-option names) can follow
 * them.
 */
@SuppressWarnings("unchecked")
public class ImageRequest<T> extends RequestBuilder<T> {

    /**
     * Copies the other builder's options and manager into a request for transcodeClass.
     * Package-private so only this package, ImageLoader in practice, creates requests.
     */
    ImageRequest(Class<T> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    public ImageRequest<T> load(String url) {
        // The casts throughout assume the superclass returns this request, or a copy of the same
        // runtime class; Object-based cloning keeps that class.
        return (ImageRequest<T>) super.load(url);
    }

    @Override
    public ImageRequest<T> load(Integer resId) {
        return (ImageRequest<T>) super.load(resId);
    }

    @Override
    public ImageRequest<T> load(Uri uri) {
        return (ImageRequest<T>) super.load(uri);
    }

    @Override
    public ImageRequest<T> load(Bitmap bitmap) {
        return (ImageRequest<T>) super.load(bitmap);
    }

    @Override
    public ImageRequest<T> load(Object model) {
        // Covers any other model type, such as a File or a custom model with a registered loader.
        return (ImageRequest<T>) super.load(model);
    }

    @Override
    public ImageRequest<T> apply(BaseRequestOptions<?> options) {
        // Options applied here merge over those already set; later calls win for the same option.
        return (ImageRequest<T>) super.apply(options);
    }

    @Override
    public ImageRequest<T> transform(Transformation<Bitmap> transformation) {
        // Overrides the transformation for Bitmap resources. It and the crop shortcuts below apply
        // the same way as in Glide.
        return (ImageRequest<T>) super.transform(transformation);
    }

    @Override
    public ImageRequest<T> override(int width, int height) {
        // Fixed target size in pixels; Target.SIZE_ORIGINAL keeps the source size, as
        // ImageSizeUtils.computeSize returns it.
        return (ImageRequest<T>) super.override(width, height);
    }

    @Override
    public ImageRequest<T> centerCrop() {
        return (ImageRequest<T>) super.centerCrop();
    }

    @Override
    public ImageRequest<T> circleCrop() {
        return (ImageRequest<T>) super.circleCrop();
    }

    @Override
    public ImageRequest<T> placeholder(int resId) {
        return (ImageRequest<T>) super.placeholder(resId);
    }

    @Override
    public ImageRequest<T> error(int resId) {
        return (ImageRequest<T>) super.error(resId);
    }

    @Override
    public ImageRequest<T> dontAnimate() {
        return (ImageRequest<T>) super.dontAnimate();
    }

    @Override
    public ImageRequest<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequest<T>) super.diskCacheStrategy(strategy);
    }

    @Override
    public ImageRequest<T> thumbnail(float sizeMultiplier) {
        return (ImageRequest<T>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public ImageRequest<T> listener(RequestListener<T> listener) {
        return (ImageRequest<T>) super.listener(listener);
    }

    public ImageRequest<T> cacheStrategy(DiskCacheStrategy strategy) {
        // Same as diskCacheStrategy.
        return diskCacheStrategy(strategy);
    }

    public ImageRequest<T> apply(DiskCacheStrategy strategy) {
        // An overload of apply that takes a cache strategy instead of request options, and sets
        // only the disk cache strategy.
        return diskCacheStrategy(strategy);
    }

    public ImageRequest<T> fade() {
        // Uses the platform fade_in animation as the transition when the resource is shown.
        return (ImageRequest<T>) transition(GenericTransitionOptions.with(android.R.anim.fade_in));
    }

    /**
     * The request is already a Drawable one when it comes from load(..).
     */
    public ImageRequest<T> asDrawable() {
        return this;
    }

    /**
     * The default-option names: requests carry Glide's defaults, so these return the request as it is.
     */
    public ImageRequest<T> options() {
        return this;
    }

    public ImageRequest<T> prepare() {
        return this;
    }

    public ImageRequest<T> applyDefaults() {
        return this;
    }

    public ImageRequest<T> applyDefaultOptions() {
        return this;
    }

    public ImageRequest<T> applyOptions() {
        return this;
    }

    public ImageRequest<T> useDefaults() {
        return this;
    }

    public <Y extends CustomTarget<T>> Y intoTarget(Y target) {
        // Returns the same target it was given, so the caller can keep it to cancel or clear the
        // load later.
        return into(target);
    }
}
