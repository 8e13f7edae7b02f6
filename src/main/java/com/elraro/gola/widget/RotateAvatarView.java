/*
 * Loads each URL through Glide into a bitmap map keyed by URL and draws a window of up to three
 * avatars, starting at index first. startRotate schedules step every two seconds. step animates
 * progress from 0 to 1 over 500 ms, and onDraw slides and fades the row by that amount; at the
 * end, first moves on and progress returns to 0. Radius and blur are fixed into the loads, so set
 * them before setImagesList.
 */
package com.elraro.gola.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Up to three round avatars side by side. While rotating, every two seconds the row slides one
 * place to the left: the first avatar fades out and the next one of the list fades in at the end.
 */
public class RotateAvatarView extends View {
    private static final int SHOWN = 3;
    private final List<String> images = new ArrayList<>();
    /**
     * The map is keyed by URL, so a URL listed twice shares one bitmap; an avatar whose bitmap has
     * not arrived shows only its border.
     */
    private final Map<String, Bitmap> bitmaps = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Runnable step = this::step;
    private int radius, dividerWidth, borderWidth;
    /**
     * loadedBlur is the blur setting the current bitmaps were loaded with.
     */
    private boolean blur, loadedBlur, rotating;
    /**
     * first is the list index of the leftmost avatar; progress is how far the current slide has
     * run, from 0 to 1.
     */
    private int first;
    private float progress;
    private ValueAnimator animator;

    public RotateAvatarView(Context context) {
        this(context, null);
    }

    public RotateAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = (int) (30 * getResources().getDisplayMetrics().density);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setCircleRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        requestLayout();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        requestLayout();
    }

    public void setBlur(boolean blur) {
        this.blur = blur;
    }

    /** True when the shown images no longer match the blur setting (or there are none). */
    public boolean needsRefresh() {
        return images.isEmpty() || loadedBlur != blur;
    }

    public List<String> getImageList() {
        return images;
    }

    public void setImagesList(List<String> list) {
        images.clear();
        if (list != null) images.addAll(list);
        bitmaps.clear();
        first = 0;
        progress = 0;
        // setBlur alone does not reload; needsRefresh compares this value with the current
        // setting.
        loadedBlur = blur;
        int size = radius * 2;
        for (String url : images) {
            // Blur runs before CircleCrop, so the crop edge stays sharp over the blurred image.
            MultiTransformation<Bitmap> transform = blur
                    ? new MultiTransformation<>(new BlurTransformation(25, 3), new CircleCrop())
                    : new MultiTransformation<>(new CircleCrop());
            Glide.with(getContext()).asBitmap().load(url).override(size, size).transform(transform)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmaps.put(url, resource);
                            invalidate();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            bitmaps.remove(url);
                        }
                    });
        }
        requestLayout();
        invalidate();
    }

    public boolean isRotating() {
        return rotating;
    }

    public void startRotate() {
        // Stopping first means repeated starts never run two step chains, and the two-second wait
        // starts over.
        stopRotate();
        rotating = true;
        postDelayed(step, 2000);
    }

    public void stopRotate() {
        rotating = false;
        removeCallbacks(step);
        // rotating is cleared before the cancel, so any end callback the cancel triggers returns
        // without advancing or reposting.
        if (animator != null) animator.cancel();
        progress = 0;
        invalidate();
    }

    private void step() {
        // With fewer than two images nothing can move and no next step is posted, so startRotate
        // is needed to resume.
        if (!rotating || images.size() < 2) return;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!rotating) return;
                // The new window at progress 0 looks the same as the old one at progress 1, so the
                // snap back cannot be seen; with 4 images, a first of 3 wraps to 0.
                first = (first + 1) % images.size();
                progress = 0;
                invalidate();
                postDelayed(step, 2000);
            }
        });
        animator.start();
    }

    private int shownCount() {
        return Math.min(SHOWN, images.size());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one avatar's room is kept even with no images. With a radius of 60 px, three
        // images, a divider of 8, a border of 2 and no padding, the size is 380 by 124 before
        // resolveSize applies the spec.
        int n = Math.max(shownCount(), 1);
        int w = n * 2 * radius + (n - 1) * dividerWidth + 2 * borderWidth + getPaddingLeft() + getPaddingRight();
        int h = 2 * radius + 2 * borderWidth + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = shownCount();
        if (n == 0) return;
        float stepX = 2 * radius + dividerWidth;
        float cy = getPaddingTop() + borderWidth + radius;
        float x0 = getPaddingLeft() + borderWidth + radius;
        boolean moving = progress > 0 && images.size() > 1;
        // While the row slides, one extra avatar, index n, enters at the right end.
        for (int k = 0; k < n + (moving ? 1 : 0); k++) {
            // Each avatar moves left by progress steps: at 0.5, the first avatar sits half a step
            // left of x0.
            float cx = x0 + (k - progress) * stepX;
            // The leaving avatar fades out, the incoming one fades in, and the rest stay opaque.
            float alpha = k == 0 ? 1 - progress : k == n ? progress : 1;
            paint.setAlpha((int) (255 * alpha));
            borderPaint.setAlpha((int) (255 * alpha));
            // Indices wrap around the list; with two images, the avatar fading in at the end is
            // the same one fading out at the start.
            Bitmap bitmap = bitmaps.get(images.get((first + k) % images.size()));
            rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            if (bitmap != null) canvas.drawBitmap(bitmap, null, rect, paint);
            if (borderWidth > 0) canvas.drawCircle(cx, cy, radius + borderWidth / 2f, borderPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping removes the posted step and cancels the animator, so neither runs after the
        // view is detached.
        stopRotate();
    }
}
