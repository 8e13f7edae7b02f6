/*
 * Works only with PagerGridLayoutManager and casts every layout manager it gets to that class. It
 * picks page starts from the manager's offset and page size. findSnapView and
 * findTargetSnapPosition choose a page, and calculateDistanceToFinalSnap turns the chosen item
 * into the pixels left to that page's start.
 */
package com.elraro.gola.widget.pagerecycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a PagerGridLayoutManager list stop on whole pages: a fling moves one page in its
 * direction, a slow drag settles on the nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // Any item on the page gives the same answer, since only its page counts.
        int page = manager.getPosition(targetView) / manager.getPerPage();
        // Example: target on page 2, page size 1000, offset 1700 gives +300 along the paging axis
        // and 0 on the other.
        int distance = page * manager.getPageSize() - manager.getOffset();
        return manager.isHorizontal() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int size = manager.getPageSize();
        // Before layout there is no page size, so nothing is snapped.
        if (size <= 0) return null;
        int page = Math.round(manager.getOffset() / (float) size);
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            // The first attached child on the nearest page stands for that page.
            if (manager.getPosition(child) / manager.getPerPage() == page) return child;
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int size = manager.getPageSize();
        // NO_POSITION makes SnapHelper skip the fling snap.
        if (size <= 0 || manager.getItemCount() == 0) return RecyclerView.NO_POSITION;
        int velocity = manager.isHorizontal() ? velocityX : velocityY;
        float exact = manager.getOffset() / (float) size;
        // Rounds toward the fling: offset 1200 over 1000 gives 1.2, so page 2 on a positive
        // velocity and page 1 otherwise; an offset exactly on a page stays on it.
        int page = (int) (velocity > 0 ? Math.ceil(exact) : Math.floor(exact));
        page = Math.max(0, Math.min(page, manager.getTotalPageCount() - 1));
        // The snap target is the first item of the chosen page.
        return page * manager.getPerPage();
    }
}
