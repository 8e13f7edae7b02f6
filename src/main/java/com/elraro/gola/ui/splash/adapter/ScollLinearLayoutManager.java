/*
 * Makes the smooth-scroll speed of a LinearLayoutManager adjustable. smoothScrollToPosition builds
 * a LinearSmoothScroller whose time per pixel is read from the shared scrollSpeed field at scroll
 * time, so a later setScrollSpeed call affects later scrolls.
 */
package com.elraro.gola.ui.splash.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 改变RecyclerView管理布局的滚动速度
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {


    /**
     * Milliseconds spent per dp of travel; a larger value gives a slower scroll.
     */
    private float scrollSpeed = 25f;
    public Context context;

    public ScollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public void setScrollSpeed(float speed) {
        // Adds a term that grows with screen density: speed 10 on a density 3 screen gives 10 + 3
        // × 0.3 = 10.9. This needs the context stored by the constructor.
        this.scrollSpeed = speed + context.getResources().getDisplayMetrics().density * 0.3f;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Dividing by density turns milliseconds per dp into milliseconds per
                        // pixel: 25 on a density 2.5 screen gives 10 ms per pixel.
                        return scrollSpeed / displayMetrics.density;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ScollLinearLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }
                };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
