/*
 * A RecyclerView layout manager that places items in a grid of pages and scrolls along one axis. A
 * single scroll offset in pixels drives everything. fill positions every item from its index and
 * that offset and keeps only the cells that are on screen. updatePages derives the page count and
 * the nearest page from the offset and notifies the PageListener when either changes.
 * PagerGridSnapHelper reads getOffset, getPageSize and getPerPage to snap to page starts.
 */
package com.elraro.gola.widget.pagerecycler;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays the items out in pages of rows x columns cells, page after page (side by side when
 * HORIZONTAL, stacked when VERTICAL), and reports page changes to a PageListener.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    /**
     * rows and columns must be positive: perPage divides in getTotalPageCount and fill, and rows
     * and columns divide the cell size.
     */
    private final int rows, columns, orientation, perPage;
    /**
     * Scroll position in pixels along the paging axis, kept between 0 and maxOffset; page p starts
     * at p × getPageSize().
     */
    private int offset;
    /**
     * Starting at -1 means the first updatePages always reports both the count and the page.
     */
    private int pageCount = -1, currentPage = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
        perPage = rows * columns;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public int getTotalPageCount() {
        // Ceiling division: 10 items with 2 × 4 = 8 per page give (10 + 7) / 8 = 2 pages; no items
        // give 0.
        return (getItemCount() + perPage - 1) / perPage;
    }

    public int getPageCount() {
        return getTotalPageCount();
    }

    public int getCurrentPageIndex() {
        // Before the first layout currentPage is still -1, so this reports 0.
        return Math.max(currentPage, 0);
    }

    public int getCurrentPage() {
        return getCurrentPageIndex();
    }

    boolean isHorizontal() {
        return orientation == HORIZONTAL;
    }

    int getOffset() {
        return offset;
    }

    int getPerPage() {
        return perPage;
    }

    /**
     * The inner width when HORIZONTAL or the inner height when VERTICAL, which is both the
     * distance from one page to the next and the page area that rows and columns share.
     */
    int getPageSize() {
        return isHorizontal() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // Without a fixed height the page is as tall as rows of the first item.
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
            first.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int wanted = rows * first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // The measured view goes back to the pool so fill can reuse it for position 0.
            recycler.recycleView(first);
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(height, wanted) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
        } else {
            // Pulls the offset back when items were removed or the page size shrank, so it never
            // points past the last page.
            offset = Math.min(offset, maxOffset());
            fill(recycler);
        }
        // Runs on the empty branch too, so a list that empties reports 0 pages and page 0.
        updatePages();
    }

    private int maxOffset() {
        // Start of the last page: 3 pages of 1000 px give 2000; one page or none gives 0.
        return Math.max(0, (getTotalPageCount() - 1) * getPageSize());
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Everything is detached and only the visible cells are added back; whatever stays in
        // scrap is recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int pageSize = getPageSize();
        for (int i = 0; i < getItemCount(); i++) {
            // Example with 2 rows, 4 columns and item 10: page 1, index 2, so column 2 in row 0,
            // shifted by one page size minus the offset along the paging axis.
            int page = i / perPage, index = i % perPage;
            int left = getPaddingLeft() + index % columns * cellWidth;
            int top = getPaddingTop() + index / columns * cellHeight;
            if (isHorizontal()) left += page * pageSize - offset;
            else top += page * pageSize - offset;
            // Cells wholly outside the view are skipped, so only the visible pages' items are
            // bound.
            if (left + cellWidth <= 0 || left >= getWidth() || top + cellHeight <= 0 || top >= getHeight()) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // Iterates a copy because recycling a view removes it from the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void updatePages() {
        int count = getTotalPageCount();
        if (count != pageCount) {
            pageCount = count;
            if (pageListener != null) pageListener.onPageSizeChanged(count);
        }
        int size = getPageSize();
        // Nearest page: offset 1600 with a page size of 1000 rounds 1.6 to page 2.
        int page = size > 0 ? Math.round(offset / (float) size) : 0;
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) pageListener.onPageChanged(page);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Clamped to 0 and maxOffset; at either end consumed comes back smaller than delta, which
        // tells RecyclerView the scroll hit the edge.
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        updatePages();
        return consumed;
    }

    @Override
    public boolean canScrollHorizontally() {
        return isHorizontal();
    }

    @Override
    public boolean canScrollVertically() {
        return !isHorizontal();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Passes RecyclerView's scroll states (idle, dragging, settling) through unchanged.
        if (pageListener != null) pageListener.onPageStateChanged(state);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign is used: item 17 with 8 per page lies on page 2, so with a size of 1000
        // and an offset of 500 the distance is +1500 and the vector points forward.
        int delta = targetPosition / perPage * getPageSize() - offset;
        float direction = Math.signum(delta);
        return isHorizontal() ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /**
     * onPageChanged is the only method implementations must supply; onPageSizeChanged receives the
     * value of getTotalPageCount.
     */
    public interface PageListener {
        default void onPageSizeChanged(int pageSize) {
        }

        void onPageChanged(int pageIndex);

        default void onPageStateChanged(int state) {
        }
    }
}
