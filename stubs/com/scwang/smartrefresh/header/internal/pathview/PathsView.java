// Stand-in for SmartRefreshLayout 1.1.x (not served in this generation): only the members the app calls.
package com.scwang.smartrefresh.header.internal.pathview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

/** Draws SVG path data, scaled to fit the view. */
public class PathsView extends View {
    private final List<Path> mPaths = new ArrayList<>();
    private final RectF mBounds = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PathsView(Context context) {
        this(context, null);
    }

    public PathsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xff666666);
    }

    public void parserPaths(String... paths) {
        mPaths.clear();
        mBounds.setEmpty();
        RectF r = new RectF();
        for (String data : paths) {
            Path path = PathParser.createPathFromPathData(data);
            path.computeBounds(r, true);
            mBounds.union(r);
            mPaths.add(path);
        }
        requestLayout();
        invalidate();
    }

    public void parserColors(int... colors) {
        // Only the first color is kept, and every path is drawn with it in this stub, unlike the
        // library's PathsView, which gives each parsed path its own color from the list.
        if (colors.length > 0) mPaint.setColor(colors[0]);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(mBounds.right) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(mBounds.bottom) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPaths.isEmpty() || mBounds.isEmpty()) return;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(w / mBounds.right, h / mBounds.bottom);
        canvas.save();
        canvas.translate(getPaddingLeft() + (w - mBounds.right * scale) / 2, getPaddingTop() + (h - mBounds.bottom * scale) / 2);
        canvas.scale(scale, scale);
        for (Path path : mPaths) canvas.drawPath(path, mPaint);
        canvas.restore();
    }
}
