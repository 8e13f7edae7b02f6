// Stand-in for WheelPicker 1.1.x (not served): a vertical wheel that holds a data list, draws the items around the
// current one, scrolls by dragging and snaps to an item; when it comes to rest it reports the item under the centre
// (OnItemSelectedListener, OnWheelChangeListener). Cyclic wheels wrap around. Only the members the app calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SCROLLING = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);
        void onWheelSelected(int position);
        void onWheelScrollStateChanged(int state);
    }

    private List data = new ArrayList();
    private int selectedPosition, currentPosition;
    private boolean cyclic;
    private float offset, lastY;
    private int visibleCount = 7;
    private OnItemSelectedListener itemListener;
    private OnWheelChangeListener wheelListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelPicker(Context context) { this(context, null); }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selectedPosition >= this.data.size()) selectedPosition = currentPosition = Math.max(0, this.data.size() - 1);
        offset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() { return data; }
    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; invalidate(); }
    public int getSelectedItemPosition() { return selectedPosition; }
    public int getCurrentItemPosition() { return currentPosition; }
    public void setOnItemSelectedListener(OnItemSelectedListener l) { itemListener = l; }
    public void setOnWheelChangeListener(OnWheelChangeListener l) { wheelListener = l; }

    public void setSelectedItemPosition(int position) { setSelectedItemPosition(position, true); }

    /**
     * The animated flag is ignored and the wheel jumps at once, whereas the library's wheel
     * scrolls there with an animation when it is true.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        position = Math.max(0, Math.min(data.size() - 1, position));
        selectedPosition = currentPosition = Math.max(position, 0);
        offset = 0;
        invalidate();
    }

    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) visibleCount : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (paint.getTextSize() * 2 * visibleCount);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private int wrap(int p) {
        int n = data.size();
        return cyclic && n > 0 ? ((p % n) + n) % n : p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ih = itemHeight(), cy = getHeight() / 2f;
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int p = wrap(currentPosition + i);
            if (p < 0 || p >= data.size()) continue;
            float y = cy + i * ih - offset;
            paint.setColor(i == 0 && Math.abs(offset) < ih / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(p)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (wheelListener != null) wheelListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight to the item nearest the centre with no fling, ignoring
                // the drag's speed, whereas the library's wheel keeps scrolling after a fast
                // swipe.
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollBy(float dy) {
        float ih = itemHeight();
        offset += dy;
        while (offset >= ih / 2 && (cyclic || currentPosition < data.size() - 1)) { offset -= ih; currentPosition = wrap(currentPosition + 1); }
        while (offset <= -ih / 2 && (cyclic || currentPosition > 0)) { offset += ih; currentPosition = wrap(currentPosition - 1); }
        if (wheelListener != null) wheelListener.onWheelScrolled((int) (currentPosition * ih + offset));
        invalidate();
    }

    private void settle() {
        offset = 0;
        selectedPosition = currentPosition;
        invalidate();
        if (wheelListener != null) {
            wheelListener.onWheelSelected(currentPosition);
            wheelListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
        }
        if (itemListener != null) itemListener.onItemSelected(this, data.get(currentPosition), currentPosition);
    }
}
