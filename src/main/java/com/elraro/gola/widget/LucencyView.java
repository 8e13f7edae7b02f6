/*
 * Fills its whole canvas with one translucent black on every draw and ignores padding.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A translucent dark layer that dims what lies under it.
 */
public class LucencyView extends View {

    public LucencyView(Context context) {
        this(context, null);
    }

    public LucencyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Black with alpha 0x99 out of 0xFF, about 60%; any background has already been drawn
        // under it.
        canvas.drawColor(Color.parseColor("#99000000"));
    }
}
