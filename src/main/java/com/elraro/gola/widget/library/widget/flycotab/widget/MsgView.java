/*
 * A TextView that owns a GradientDrawable as its background. The constructor fixes the colours and
 * the 11 sp single-line text, setStrokeWidth adds a white outline to the same drawable, and
 * onSizeChanged keeps the corner radius at half the height whenever layout resizes the badge.
 */
package com.elraro.gola.widget.library.widget.flycotab.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A badge: white text on a red pill (a round dot when empty) with an optional white stroke.
 */
public class MsgView extends TextView {
    private final GradientDrawable bg = new GradientDrawable();

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setSingleLine();
        bg.setColor(Color.parseColor("#FF4F7F"));
        setBackground(bg);
    }

    public void setStrokeWidth(int width) {
        // The width is in pixels; invalidate repaints the outline at once.
        bg.setStroke(width, Color.WHITE);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the height rounds the ends: a circle when square, a pill when wider.
        bg.setCornerRadius(h / 2f);
    }
}
