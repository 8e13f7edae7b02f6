/*
 * Banner indicator that draws the current page as "position/total", e.g. "2/5" for position 1 of 5
 * items, centred in a rounded 30 by 15 dp background. With one item or none it draws nothing and
 * keeps the size the base class measured.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class NumIndicator extends BaseIndicator {

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(10));
        mPaint.setTextAlign(Paint.Align.CENTER);
        indicatorWidth = (int) BannerUtils.dp2px(30);
        indicatorHeight = (int) BannerUtils.dp2px(15);
        cornerRadius = (int) BannerUtils.dp2px(20);
    }

    public int indicatorWidth;
    public int indicatorHeight;
    public int cornerRadius;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The base class's config supplies the item count and current position.
        int itemCount = config.getIndicatorSize();
        if (itemCount <= 1) {
            return;
        }
        int curPosition = config.getCurrentPosition();
        RectF rect = new RectF(0f, 0f, indicatorWidth, indicatorHeight);
        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mPaint);
        // The current position is zero-based, so 1 is added for display.
        String text = (curPosition + 1) + "/" + itemCount;
        mPaint.setColor(Color.WHITE);
        //画文字
        canvas.drawText(text, indicatorWidth / 2, (float) (indicatorHeight * 0.7), mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With one item or none the base measurement is kept, matching onDraw, which then draws
        // nothing.
        if (config.getIndicatorSize() <= 1) {
            return;
        }
        setMeasuredDimension(indicatorWidth, indicatorHeight);
    }
}
