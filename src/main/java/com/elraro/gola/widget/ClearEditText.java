/*
 * Reserves a strip at the start of the end padding for an action. drawAction paints it and
 * onAction performs it whenever showAction is true. onDraw and onTouchEvent both place the strip
 * from the same padding, so the drawn action and its tap area match. Subclasses change the action
 * through these three protected hooks.
 */
package com.elraro.gola.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a round grey × at its end while it has focus and text; tapping the × clears it.
 */
public class ClearEditText extends AppCompatEditText {
    protected final Paint actionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float radius;
    /** The width at the start of the end padding that the action takes. */
    protected int actionWidth;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // All sizes follow the radius: at density 3 the radius is 24 px and the strip is 72 px
        // wide.
        radius = 8 * density;
        actionPaint.setStrokeWidth(1.5f * density);
        actionPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        actionPaint.setTextAlign(Paint.Align.CENTER);
        actionWidth = (int) (3 * radius);
        // The strip is added on top of the layout's own padding, so text never runs under the
        // action.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + actionWidth, getPaddingBottom());
    }

    /** Whether the end action is shown now. */
    protected boolean showAction() {
        return hasFocus() && !TextUtils.isEmpty(getText());
    }

    /** What a tap on the end action does. */
    protected void onAction() {
        setText("");
    }

    /** Draws the end action centred at (cx, cy). */
    protected void drawAction(Canvas canvas, float cx, float cy) {
        actionPaint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawCircle(cx, cy, radius, actionPaint);
        actionPaint.setColor(Color.WHITE);
        float d = radius * 0.4f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, actionPaint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, actionPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showAction()) {
            // The scroll offsets keep the action fixed on screen while the text scrolls; x is the
            // middle of the strip.
            drawAction(canvas, getScrollX() + getWidth() - getPaddingRight() + actionWidth / 2f, getScrollY() + getHeight() / 2f);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event inside the strip is consumed, so the cursor does not move there, and the
        // action runs only on ACTION_UP.
        if (showAction() && event.getX() > getWidth() - getPaddingRight() && event.getX() < getWidth() - getPaddingRight() + actionWidth) {
            if (event.getAction() == MotionEvent.ACTION_UP) onAction();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
