/*
 * Turns off both touch paths of ViewPager, so only setCurrentItem changes the page.
 */
package com.elraro.gola.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the finger does not swipe: its pages change only through setCurrentItem
 * (the tab titles above it), so a page can stay in the adapter while its title is hidden and
 * horizontal gestures go to the page content.
 */
public class CustomScrollViewPager extends ViewPager {

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the pager never intercepts, every touch goes to the page's children, horizontal
        // drags included.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach the pager itself are left unhandled, so it never starts a drag.
        return false;
    }
}
