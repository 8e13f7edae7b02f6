// Stand-in for RangeSeekBar 3.x (not served): a two-thumb slider over [min, max] (0..100 by default). Values snap to
// the minimum interval when one is set (or to the steps), stay at least that far apart, and are reported to the
// listener; dragging a thumb reports start, each change (from user) and stop. Only the members the app calls.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final SeekBar left = new SeekBar(), right = new SeekBar();
    private float min = 0, max = 100, minInterval = 0;
    private int steps;
    private OnRangeChangedListener listener;
    private SeekBar dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) { this(context, null); }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        right.progress = max;
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener l) { listener = l; }
    public SeekBar getLeftSeekBar() { return left; }
    public SeekBar getRightSeekBar() { return right; }
    public float getMaxProgress() { return max; }
    public void setSteps(int steps) { this.steps = steps; }

    /**
     * No range is rejected here, while the library throws IllegalArgumentException when max is not
     * above min, minInterval is negative, or minInterval is not below max minus min.
     */
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        setProgress(left.progress, right.progress);
    }

    public void setProgress(float value) { setProgress(value, right.progress); }

    public void setProgress(float leftValue, float rightValue) {
        apply(leftValue, rightValue, false);
    }

    private float snap(float v) {
        float unit = minInterval > 0 ? minInterval : steps > 0 ? (max - min) / steps : 0;
        if (unit > 0) v = min + Math.round((v - min) / unit) * unit;
        return Math.max(min, Math.min(max, v));
    }

    private void apply(float l, float r, boolean fromUser) {
        l = snap(l);
        r = snap(r);
        if (r - l < minInterval) {
            if (dragging == right) r = Math.min(max, l + minInterval);
            else l = Math.max(min, r - minInterval);
        }
        left.progress = Math.min(l, r);
        right.progress = Math.max(l, r);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left.progress, right.progress, fromUser);
    }

    private float pad() { return getHeight() / 2f; }

    private float xOf(float v) {
        return pad() + (max == min ? 0 : (v - min) / (max - min)) * (getWidth() - 2 * pad());
    }

    private float valueAt(float x) {
        float w = getWidth() - 2 * pad();
        return w <= 0 ? min : min + (x - pad()) / w * (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(pad(), y, getWidth() - pad(), y, paint);
        paint.setColor(Color.rgb(0xFE, 0x37, 0x7B));
        canvas.drawLine(xOf(left.progress), y, xOf(right.progress), y, paint);
        canvas.drawCircle(xOf(left.progress), y, y * 0.8f, paint);
        canvas.drawCircle(xOf(right.progress), y, y * 0.8f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float v = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(v - left.progress) <= Math.abs(v - right.progress) ? left : right;
                if (left.progress == right.progress && v > right.progress) dragging = right;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragging == left);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == null) return false;
                if (dragging == left) apply(Math.min(v, right.progress), right.progress, true);
                else apply(left.progress, Math.max(v, left.progress), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null && listener != null) listener.onStopTrackingTouch(this, dragging == left);
                dragging = null;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
