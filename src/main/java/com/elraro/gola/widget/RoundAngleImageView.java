/*
 * Clips all image drawing to a rounded rectangle that covers the whole view. The radii start at
 * 8dp converted to pixels, and each setter stores a new radius and requests a redraw.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with rounded corners: roundWidth and roundHeight are the corner radii in pixels
 * (8dp by default).
 */
public class RoundAngleImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int roundWidth;
    private int roundHeight;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 2.75, 8 × 2.75 = 22, so both radii are 22 px; rounding keeps them
        // whole pixels.
        roundWidth = roundHeight = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rect are reused on every draw, so the path is reset first; without it each
        // frame would add another outline to the previous ones.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
        // The save/restore pair limits the clip to this view's own content, so nothing drawn
        // afterwards on the same canvas is clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
