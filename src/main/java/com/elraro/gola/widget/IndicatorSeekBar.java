/*
 * Draws the progress label in the space added above the bar, at the x where the progress falls
 * along the track, and keeps it inside the view's width. setOnSeekBarChangeListener adapts this
 * class's own listener type onto the platform listener.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar that shows its progress as "n%" above the thumb.
 */
public class IndicatorSeekBar extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#FF4F7F"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Room above the bar for the text.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (textPaint.getTextSize() * 1.5f), getPaddingRight(), getPaddingBottom());
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(seekBar, progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(seekBar);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        // x is the progress as a fraction of the track between the paddings; a max of 0 puts the
        // label at the left padding instead of dividing by zero.
        float x = getPaddingLeft() + (getMax() > 0 ? track * getProgress() / (float) getMax() : 0);
        String text = getProgress() + "%";
        float half = textPaint.measureText(text) / 2;
        // x is clamped by half the label width so the label is never cut at either edge: with a
        // width of 300 and a 24 px label, x stays between 12 and 288.
        x = Math.max(half, Math.min(x, getWidth() - half));
        // The baseline sits one text size below the top, inside the added padding.
        canvas.drawText(text, x, textPaint.getTextSize(), textPaint);
    }

    public interface SeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, float progressFloat);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
