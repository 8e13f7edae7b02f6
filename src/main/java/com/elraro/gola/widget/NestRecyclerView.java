/*
 * RecyclerView nested in a horizontally dragged parent that keeps the parent from intercepting
 * while it can still scroll in the drag direction. On down it blocks interception and records x.
 * On each move updateEdgeState works out the direction from the previous event's x and flags the
 * start or end edge when the content cannot scroll further that way, which releases the parent. Up
 * and cancel release the parent as well.
 */
package com.elraro.gola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView {
    public float lastX = 0;
    public NestRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                updateEdgeState(currentX);
                if (!isHorizontalStart && !isHorizontalEnd) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // lastX is updated on every move, so the direction reflects the latest step rather
                // than the whole gesture.
                lastX = currentX;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updateEdgeState(float currentX) {
        //初始化
        isHorizontalStart = isHorizontalEnd = false;
        // A positive delta means the finger moved right, which would scroll the content toward its
        // start; a zero delta, such as a purely vertical move, sets neither flag and keeps the
        // parent blocked.
        float delta = currentX - lastX;
        //判断是否到达开始和结束
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null && layoutManager.getItemCount() > 0) {
            if (!canScrollHorizontally(-1) && delta > 0) {
                isHorizontalStart = true;
            } else if (!canScrollHorizontally(1) && delta < 0) {
                isHorizontalEnd = true;
            }
        } else {
            // With no layout manager or no items both flags are set, so the parent always gets the
            // drag.
            isHorizontalStart = true;
            isHorizontalEnd = true;
        }
    }

    public boolean isHorizontalStart;
    public boolean isHorizontalEnd;
}
