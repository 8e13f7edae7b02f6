/*
 * Draws a horizontal divider between list items. getItemOffsets reserves dividerHeight pixels at
 * the top of each item except position 0, and onDraw fills that gap with a rectangle in
 * dividerPaint, inset by dividerPadding from the parent's padded edges. onDraw also skips position
 * 1, so that item keeps its gap but no line is drawn. The setters return this, so calls can be
 * chained after construction.
 */
package com.elraro.gola.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyDecoration extends RecyclerView.ItemDecoration {

    public Paint dividerPaint;// 画笔
    public float dividerHeight = 1;// 分割线高度，默认为1px
    public float dividerPadding = 0;// 分割线左右距离边框的偏移量

    public MyDecoration() {
        dividerPaint = new Paint();// 初始化画笔
        dividerPaint.setAntiAlias(true); // 设置抗锯齿
        dividerPaint.setColor(Color.GRAY); // 设置灰色
    }

    public MyDecoration setDividerColor(int color) {
      dividerPaint.setColor(color);
      return this;
    }

    public MyDecoration setDividerHeight(float dividerHeight2f)
    {
        this.dividerHeight = dividerHeight2f;
      return this;
    }

    public MyDecoration setDividerPadding(float dividerPadding)
    {
        this.dividerPadding = dividerPadding;
      return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Position 0 gets no top offset.
        if (parent.getChildAdapterPosition(view) == 0) return;
        // The height is truncated to an int here, e.g. 1.5 gives a 1-pixel gap, while onDraw draws
        // the full float height.
        outRect.top = (int) dividerHeight; // top边偏移dividerHeight
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();//child个数
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int postion = parent.getChildAdapterPosition(view);
            if (postion == 0 || postion == 1) continue;
            //计算矩形的左上右下边界
            float top = view.getTop() - dividerHeight;
            float left = parent.getPaddingLeft() + dividerPadding;
            float bottom = view.getTop();
            float right = parent.getWidth() - parent.getPaddingRight() - dividerPadding;
            //画在顶部
            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
