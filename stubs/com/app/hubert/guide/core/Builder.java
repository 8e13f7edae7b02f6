// Stand-in for NewbieGuide 2.x (not served): only the members the app calls.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    String label;
    int showCounts = 1;
    final List<GuidePage> pages = new ArrayList<>();
    OnGuideChangedListener listener;

    public Builder(Activity activity) { this.activity = activity; }

    public Builder setLabel(String label) { this.label = label; return this; }
    public Builder setShowCounts(int count) { showCounts = count; return this; }
    public Builder addGuidePage(GuidePage page) { pages.add(page); return this; }
    public Builder setOnGuideChangedListener(OnGuideChangedListener l) { listener = l; return this; }

    /**
     * Unlike NewbieGuide, whose show throws IllegalArgumentException when no label was set, this
     * stub checks nothing here.
     */
    public Controller show() {
        Controller c = new Controller(this);
        c.show();
        return c;
    }
}
