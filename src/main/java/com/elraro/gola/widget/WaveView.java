/*
 * Keeps a list of wave start times. On each frame while running it appends a new start once speed
 * ms have passed since the last one, then draws every wave younger than duration. A wave's age
 * divided by duration is its progress, which sets both its radius and its fading alpha, and waves
 * that reach the end are removed from the list. Each draw re-posts itself after 16 ms, so the
 * animation lasts only as long as onDraw keeps running.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples from the centre: while running, a new circle starts every speed ms and grows to the
 * view's edge over duration ms, fading out.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> waveStarts = new ArrayList<>();
    private long duration = 2000;
    private int speed = 500;
    private long lastStart;
    private boolean running;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setPaintStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void start() {
        if (!running) {
            running = true;
            // Resetting lastStart to 0 makes the first frame start a wave at once, because the
            // uptime minus 0 exceeds speed.
            lastStart = 0;
            invalidate();
        }
    }

    public void startWave() {
        start();
    }

    /**
     * Stops the ripples and clears them.
     */
    public void stop() {
        running = false;
        // Clearing the starts means a later start() begins with no leftover waves.
        waveStarts.clear();
        invalidate();
    }

    public void stopWave() {
        stop();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When stopped, onDraw returns before posting the next frame, which ends the redraw loop.
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (now - lastStart >= speed) {
            waveStarts.add(now);
            lastStart = now;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The paint's base alpha is saved and restored after the loop, so the per-wave fade does
        // not build up across frames.
        int alpha = paint.getAlpha();
        Iterator<Long> it = waveStarts.iterator();
        while (it.hasNext()) {
            // Example: with duration 2000, a wave 500 ms old has progress 0.25, so it is drawn at
            // a quarter of maxRadius and at 75% of the base alpha.
            float progress = (now - it.next()) / (float) duration;
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            paint.setAlpha((int) (alpha * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
        }
        paint.setAlpha(alpha);
        postInvalidateDelayed(16);
    }
}
