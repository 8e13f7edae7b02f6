/*
 * Draws a horizontal scale whose position is a single scroll offset in pixels: offset 0 puts min
 * under the centre line, and each unit is 10dp further along. A drag changes the offset directly.
 * Lifting the finger hands the measured velocity to an OverScroller, and computeScroll feeds its
 * positions back through setOffset until the fling ends, when settle starts a short scroll to the
 * nearest tick. setOffset is the single place that clamps the offset, derives the value and
 * notifies the listener, and it notifies only when the value changes.
 */
package com.elraro.gola.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

/**
 * A horizontal ruler from min to max (android:min / android:max in the layout, 140 to 220 by
 * default), one tick per unit and a label every ten. Dragging or flinging it moves the value
 * under the middle line; it settles on a whole tick and reports every value it passes.
 */
public class RulerView extends View {
    /**
     * Namespace used to read android:min and android:max from the layout attributes.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final float spacing, density;
    private final int min, max;
    private VelocityTracker tracker;
    private float offset, lastX;
    /**
     * Integer.MIN_VALUE never equals a real value, so the first setOffset always reports.
     */
    private int lastValue = Integer.MIN_VALUE;
    private OnValueChangeListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        spacing = 10 * density;
        scroller = new OverScroller(context);
        min = attrs == null ? 140 : attrs.getAttributeIntValue(ANDROID, "min", 140);
        // max is raised to min when the layout gives a smaller one, so the range max - min is
        // never negative.
        max = Math.max(min, attrs == null ? 220 : attrs.getAttributeIntValue(ANDROID, "max", 220));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** Selects min + index and reports it. */
    public void setSelectedIndex(int index) {
        scroller.forceFinished(true);
        // Clearing lastValue makes the listener fire even when this index is already selected; an
        // index outside 0..max-min is clamped by setOffset.
        lastValue = Integer.MIN_VALUE;
        setOffset(index * spacing);
    }

    public void setSelectedValue(float value) {
        // Example: with min 140, a value of 172.6 rounds to 173 and selects index 33.
        setSelectedIndex(Math.round(value) - min);
    }

    private void setOffset(float value) {
        // Clamps to 0..(max-min)*spacing, then takes the nearest tick. Example: at density 2
        // spacing is 20 px, and offset 657 gives round(32.85) = 33, so with min 140 the value is
        // 173.
        offset = Math.max(0, Math.min(value, (max - min) * spacing));
        int selected = min + Math.round(offset / spacing);
        if (selected != lastValue) {
            lastValue = selected;
            if (listener != null) listener.onValueChange(this, selected);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent's spec; the height is 60dp unless the spec demands
        // otherwise.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (60 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        // Only ticks within half a view width of the offset are drawn, and the +1 covers a partly
        // visible tick at the right edge. Tick i sits at cx + i*spacing - offset, so the selected
        // tick lands on cx.
        int first = Math.max(0, (int) ((offset - cx) / spacing));
        int last = Math.min(max - min, (int) ((offset + cx) / spacing) + 1);
        paint.setStrokeWidth(density);
        paint.setColor(Color.parseColor("#CCCCCC"));
        for (int i = first; i <= last; i++) {
            float x = cx + i * spacing - offset;
            // Values divisible by ten get a longer tick and a label. This goes by value, not
            // index, so with min 145 the labels fall on 150, 160 and so on.
            boolean major = (min + i) % 10 == 0;
            canvas.drawLine(x, 0, x, (major ? 24 : 12) * density, paint);
            if (major) canvas.drawText(String.valueOf(min + i), x, 42 * density, paint);
        }
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.parseColor("#FF4F7F"));
        // The centre indicator is drawn last so it sits over the ticks.
        canvas.drawLine(cx, 0, cx, 30 * density, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left lowers x and so raises the offset, moving towards higher
                // values.
                setOffset(offset + lastX - event.getX());
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                // The velocity is negated because a leftward swipe must increase the offset. The
                // fling is bounded to the same 0..(max-min)*spacing range that setOffset enforces,
                // with no vertical movement.
                scroller.fling((int) offset, 0, (int) -tracker.getXVelocity(), 0, 0, (int) ((max - min) * spacing), 0, 0);
                // The tracker is released here and obtained again on the next touch, so each
                // gesture measures its own velocity.
                tracker.recycle();
                tracker = null;
                // While the fling runs, settle only posts a redraw and computeScroll drives the
                // motion; if the scroller already reports finished, settle snaps at once.
                settle();
                break;
        }
        return true;
    }

    /** Snaps to the nearest tick once a fling is over. */
    private void settle() {
        if (scroller.isFinished()) {
            // No snap is started within 1 px of a tick. This also ends the loop: when the snap
            // scroll finishes, computeScroll calls settle again and finds the offset on the tick.
            float target = Math.round(offset / spacing) * spacing;
            if (Math.abs(target - offset) >= 1) scroller.startScroll((int) offset, 0, (int) (target - offset), 0, 200);
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Scroller positions are whole pixels, so the offset can sit a fraction away from the
            // exact tick; setOffset still reports the rounded value.
            setOffset(scroller.getCurrX());
            if (scroller.isFinished()) settle();
            else postInvalidateOnAnimation();
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(RulerView view, int value);
    }
}
