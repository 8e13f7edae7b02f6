/*
 * ViewPager that, once setView has been given a RecyclerView, asks its own parent not to intercept
 * touches from a down event until the matching up or cancel. Whether it intercepts itself is still
 * decided by ViewPager. The two static helpers report whether a paged grid shows its last page or
 * a linear list shows its last item.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elraro.gola.widget.pagerecycler.PagerGridLayoutManager;

public class MyViewPager extends ViewPager {
    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public RecyclerView recyclerView;
    public void setView(RecyclerView recyclerView){
        this.recyclerView=recyclerView;
    }

    public int downX;
    public int downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a registered RecyclerView it behaves as a plain ViewPager and leaves its
        // parent's interception alone.
        if (recyclerView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Requires a PagerGridLayoutManager. Returns true when children are attached and the current
     * page index equals the page count minus one, e.g. page 2 of 3 pages.
     */
    public static boolean isLastPageVisible(RecyclerView recyclerView) {
        PagerGridLayoutManager layoutManager = (PagerGridLayoutManager) recyclerView.getLayoutManager();
        int count = layoutManager.getTotalPageCount();//得到总页数
        int childCount = layoutManager.getChildCount();//得到当前页的Item数量
        int nowPage = layoutManager.getCurrentPageIndex();//得到当前是第几页，0代表第一页
        recyclerView.getScrollState();
        return childCount > 0 && nowPage == count- 1;
    }

    /**
     * Requires a LinearLayoutManager. It returns true when children exist and the last visible
     * position is the last item of the adapter.
     */
    public static boolean isLastItemVisible(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // 获取最后一个可见的ItemPosition
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        int scrollState = recyclerView.getScrollState();

        // Example: with 20 items, it returns true once position 19 is the last visible one.
        if (childCount > 0
                && lastVisibleItemPosition == itemCount - 1) {
            return true;
        }

        return false;
    }
}
