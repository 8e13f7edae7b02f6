/*
 * Emits hearts on a timer. start posts the emitter, which adds one heart and reposts itself every
 * interval while flying is true; stop clears the flag and the pending post. Each heart is a new
 * ImageView that a ValueAnimator moves along BezierEvaluator for three seconds and that is removed
 * when its animation ends. Drawables, interpolators and sizes are read as each heart is made, so
 * the setters take effect from the next heart.
 */
package com.elraro.gola.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Hearts floating up: while flying, every interval ms one of the drawables rises from the bottom
 * centre along a random curve through the fly area and fades out.
 */
public class LoveView extends FrameLayout {
    private final Random random = new Random();
    /**
     * When this is null or empty, addHeart returns without adding a heart while the timer keeps
     * running.
     */
    private Drawable[] drawables;
    private Interpolator[] interpolators;
    private long interval = 500;
    /**
     * A value of 0 or less means the heart keeps its drawable's own size.
     */
    private int flyWidth;
    private int flyHeight;
    /**
     * A value of 0 or less means the view's own width and height are used as the fly area.
     */
    private int areaWidth;
    private int areaHeight;
    private boolean flying;
    private final Runnable emitter = new Runnable() {
        @Override
        public void run() {
            if (flying) {
                addHeart();
                // The emitter reposts only after emitting, so clearing flying ends the chain at
                // the next tick.
                postDelayed(this, interval);
            }
        }
    };

    public LoveView(Context context) {
        this(context, null);
    }

    public LoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntervalDuration(long interval) {
        this.interval = interval;
    }

    public void setFlyDrawables(Drawable[] drawables) {
        this.drawables = drawables;
    }

    /**
     * The curves' timing, one picked at random per heart; null keeps accelerate-decelerate.
     */
    public void setInterpolates(Interpolator[] interpolators) {
        this.interpolators = interpolators;
    }

    public void setDrawableSize(int width, int height) {
        flyWidth = width;
        flyHeight = height;
    }

    public void setFlySize(int width, int height) {
        setDrawableSize(width, height);
    }

    public void setFlyAreaSize(int width, int height) {
        areaWidth = width;
        areaHeight = height;
    }

    public void setFlyArea(int width, int height) {
        setFlyAreaSize(width, height);
    }

    /**
     * Starts the hearts; immediately sends the first one without waiting an interval.
     */
    public void start(boolean immediately) {
        if (flying) {
            return;
        }
        flying = true;
        // Removing any pending emit first guards against a second emit chain.
        removeCallbacks(emitter);
        postDelayed(emitter, immediately ? 0 : interval);
    }

    public void startFly(boolean immediately) {
        start(immediately);
    }

    public void stop() {
        flying = false;
        // Hearts already in the air finish their flight; only new hearts stop.
        removeCallbacks(emitter);
    }

    public void stopFly() {
        stop();
    }

    private void addHeart() {
        if (drawables == null || drawables.length == 0) {
            return;
        }
        int width = areaWidth > 0 ? areaWidth : getWidth();
        int height = areaHeight > 0 ? areaHeight : getHeight();
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(drawables[random.nextInt(drawables.length)]);
        LayoutParams lp = flyWidth > 0 ? new LayoutParams(flyWidth, flyHeight) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(heart, lp);
        int size = flyWidth > 0 ? flyWidth : heart.getDrawable().getIntrinsicWidth();
        // The heart starts centred at the bottom: with a 400×900 area and 60 px hearts, it starts
        // at (170, 840).
        PointF from = new PointF((width - size) / 2f, height - (flyHeight > 0 ? flyHeight : size));
        // Math.max keeps every nextInt bound at 1 or more, because nextInt throws for 0; before
        // layout, a width of 0 gives an x of 0.
        PointF to = new PointF(random.nextInt(Math.max(1, width - size)), 0);
        // Control points at two thirds and one third of the height bend the path left or right at
        // random as the heart rises.
        PointF p1 = new PointF(random.nextInt(Math.max(1, width)), height * 0.66f);
        PointF p2 = new PointF(random.nextInt(Math.max(1, width)), height * 0.33f);
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), from, to);
        animator.setDuration(3000);
        animator.setInterpolator(interpolators != null && interpolators.length > 0
                ? interpolators[random.nextInt(interpolators.length)] : new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            heart.setX(point.x);
            heart.setY(point.y);
            // The heart fades from full to clear as the animation fraction runs from 0 to 1.
            heart.setAlpha(1f - animation.getAnimatedFraction());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the finished heart keeps the layout from filling up with spent views.
                removeView(heart);
            }
        });
        animator.start();
    }

    /**
     * A cubic Bezier curve between the animated start and end points through two control points.
     */
    public static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF p1;
        private final PointF p2;

        public BezierEvaluator(PointF p1, PointF p2) {
            this.p1 = p1;
            this.p2 = p2;
        }

        @Override
        public PointF evaluate(float t, PointF p0, PointF p3) {
            float u = 1 - t;
            float x = u * u * u * p0.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * p3.x;
            float y = u * u * u * p0.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * p3.y;
            return new PointF(x, y);
        }
    }
}
