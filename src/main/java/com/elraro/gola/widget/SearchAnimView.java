/*
 * Draws three evenly spaced translucent rings and a sweep-gradient disc rotated by the current
 * uptime, so the angle comes from the clock rather than from a stored frame count. The gradient
 * depends on the centre, so it is rebuilt in onSizeChanged; onDraw then schedules the next frame
 * itself.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar: rings around the centre and a sweep that turns once every two seconds while the view
 * is shown (it redraws itself only while it is drawn).
 */
public class SearchAnimView extends View {
    private static final int PINK = Color.parseColor("#FF4F7F");
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SearchAnimView(Context context) {
        this(context, null);
    }

    public SearchAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.argb(80, Color.red(PINK), Color.green(PINK), Color.blue(PINK)));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient runs from transparent to a partly opaque accent around the centre, which
        // gives the trailing sweep once rotated.
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, Color.argb(160, Color.red(PINK), Color.green(PINK), Color.blue(PINK))));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius keeps the outer ring's stroke inside the view. A view too small for that
        // draws nothing and posts no further frame, so it stays still until something else redraws
        // it.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (r <= 0) return;
        for (int i = 1; i <= 3; i++) canvas.drawCircle(cx, cy, r * i / 3, ringPaint);
        canvas.save();
        // Example: at uptime 2500 ms, 2500 % 2000 = 500, giving 500 × 360 / 2000 = 90 degrees.
        canvas.rotate(SystemClock.uptimeMillis() % 2000 * 360f / 2000, cx, cy);
        canvas.drawCircle(cx, cy, r, sweepPaint);
        canvas.restore();
        postInvalidateOnAnimation();
    }
}
