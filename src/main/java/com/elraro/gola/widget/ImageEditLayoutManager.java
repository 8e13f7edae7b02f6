/*
 * A RecyclerView layout manager that places every item in one pass, with no recycling on scroll.
 * The first item spans two of the three columns, and the next two are stacked in the third column
 * beside it. Items 3 to 5 form the next row, and from item 6 on, rows of columnCount items are
 * appended below. totalHeight records the laid-out bottom and is used to clamp scrolling.
 */
package com.elraro.gola.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义一个图片显示的布局
 */

public class ImageEditLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Bottom edge of the laid-out content including top padding; set during layout and used to
     * clamp scrolling.
     */
    public int totalHeight = 0;

    /**
     * 列数
     */
    public int columnCount = 3;
    public int firstItemWidth = 0;

    public int firstItemHeight = 0;


    /**
     * 回收现有子视图后重新摆放所有item
     *
     * @param recycler
     * @param state
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes and empty adapters are skipped, so existing children stay as they are.
        if (getItemCount() <= 0 || state.isPreLayout()) return;
        // 我们首先需要把所有存在的view清空
        detachAndScrapAttachedViews(recycler);
        // 开始调用layout方法摆放item
        layoutItems(recycler);
    }

    /**
     * 摆放所有item：第一个占两列，第二、三个在其右侧上下排列，之后按列数依次排列
     */
    private void layoutItems(RecyclerView.Recycler recycler) {
        // 总宽度和总高度不能使用view.getWidth()和view.getHeight()，
        // 因为view还没有添加到屏幕
        int totalWidth = getContentWidth();
        // Example: a 300 px content width with 3 columns gives 100 px columns, and the first item
        // gets 200.
        int childWidth = totalWidth / columnCount;

        int offsetX = getPaddingLeft();
        int offsetY = getPaddingTop();

        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (i == 0) {
                params.width = 2 * childWidth;
                firstItemWidth = params.width;
            } else {
                params.width = childWidth;
            }

            //尝试为子视图的宽高分配空间
            measureChildWithMargins(view, 0, 0);
            //包含装饰的子视图高度
            int childHeight = getDecoratedMeasuredHeight(view);

            // The first item's measured height sets the height of the top block, which items 1 and
            // 2 share.
            if (i == 0) {
                firstItemHeight = childHeight;
            }
            //计算子视图的装饰偏移
            Rect insets = new Rect();
            calculateItemDecorationsForChild(view, insets);

            //前3个独特对待
            if (i == 0) {
                layoutDecoratedWithMargins(view, offsetX,offsetY,offsetX + firstItemWidth,offsetY + firstItemHeight);
                totalHeight = offsetY + firstItemHeight;
            } else if (i == 1) {
                // Item 1 fills the third column from the top to its own height; item 2 fills from
                // there down to the bottom of the first item.
                layoutDecoratedWithMargins(view,offsetX + firstItemWidth,offsetY,offsetX + firstItemWidth + childWidth,offsetY + childHeight);
            } else if (i == 2) {
                layoutDecoratedWithMargins(view,offsetX + firstItemWidth,offsetY + childHeight,offsetX + firstItemWidth + childWidth,offsetY + firstItemHeight);
                totalHeight = offsetY + firstItemHeight;
            } else {
                //判断是第一列或者第二列或者第三列
                int currIndex = 0;
                // With padding 0, childHeight 100 and firstItemHeight 200, items 3 to 5 sit in one
                // row from 200 to childHeight*3 = 300, and totalHeight becomes 300.
                if (i <= 5) {
                    currIndex = i - 3;
                    int left = offsetX + (currIndex * childWidth);
                    int top = offsetY + firstItemHeight;
                    int right = left + childWidth;
                    int bottom = offsetY + (childHeight * 3);
                    layoutDecoratedWithMargins(view,left,top,right,bottom);
                    totalHeight = bottom;
                    continue;
                }
                // From item 6, a column index of 0 starts a new row by growing totalHeight; e.g.
                // item 6 raises it from 300 to 400 and sits at 300 to 400, and items 7 and 8 share
                // that row.
                currIndex = (i - 6) % columnCount;
                int left = offsetX + (currIndex * childWidth);
                if (currIndex == 0) {
                    totalHeight += childHeight;
                }

                int bottom = totalHeight;
                int right = left + childWidth;
                int top = bottom - childHeight;
                layoutDecoratedWithMargins(view, left, top, right, bottom);
            }

        }
    }

    public int scrollOffset;//滑动的y轴距离

    /**
     * Clamps travel so scrollOffset stays between 0 and totalHeight minus content height. Example:
     * totalHeight 900, content 600, offset 250 and dy 100 gives travel 50. The reported value is
     * travel only while canScrollVertically is true, otherwise 0.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int travel = dy;
        if (dy + scrollOffset < 0) {
            //已到顶部
            travel = -scrollOffset;
        } else if (dy + scrollOffset > totalHeight - getContentHeight()) {
            travel = totalHeight - getContentHeight() - scrollOffset;
        }

        scrollOffset += travel;

        offsetChildrenVertical(-travel);
        return canScrollVertically() ? travel : 0;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }


    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }


    private int getContentHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Auto-measure lets RecyclerView measure itself by running this layout, which matters when it
     * wraps its content.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
