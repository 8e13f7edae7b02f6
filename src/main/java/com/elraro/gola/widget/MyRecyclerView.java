/*
 * RecyclerView for a PagerGridLayoutManager that decides, on each touch, whether its parent may
 * intercept a horizontal drag. On down it blocks parent interception and records the touch point.
 * On each move it compares the current x with the down x and the current page: a right swipe away
 * from the first page, or a left swipe away from the last, keeps the parent blocked, and any other
 * swipe hands the drag to the parent. Every event still goes to the normal RecyclerView dispatch.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.widget.pagerecycler.PagerGridLayoutManager;

public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int mDownX;
    public int mDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                // The layout manager must be a PagerGridLayoutManager, or this cast throws
                // ClassCastException.
                PagerGridLayoutManager pm = (PagerGridLayoutManager) getLayoutManager();
                int count = pm.getTotalPageCount();//得到总页数
                int childCount = pm.getChildCount();//得到当前页的Item数量
                int nowPage = pm.getCurrentPageIndex();//得到当前是第几页，0代表第一页
                //横向方向手势向右
                if (moveX > mDownX) {
                    // A right swipe on page 0 has no earlier page to go to, so the parent is
                    // allowed to take the drag.
                    if (nowPage != 0) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                //横向方向手势向左
                else if (moveX < mDownX) {
                    // count - 1 is the last page index, e.g. 3 for 4 pages; a left swipe there
                    // lets the parent intercept.
                    if (nowPage != count - 1) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
