/*
 * Only raises selectedTextSize inherited from the base class; textSize for the other titles keeps
 * its default. Calling updateTabSelection at once shows the change without waiting for a page
 * switch.
 */
package com.elraro.gola.widget.library.widget.flycotab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SlidingTabLayout whose current title is drawn larger than the others.
 */
public class SlidingTabLayoutSelect extends SlidingTabLayout {

    public SlidingTabLayoutSelect(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The size, in sp, of the current title. */
    public void setTextsize(int size) {
        selectedTextSize = size;
        updateTabSelection(currentTab);
    }
}
