// Stand-in for NewbieGuide 2.x (not served): only the members the app calls.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public static class Item {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final RelativeGuide guide;

        Item(View view, HighLight.Shape shape, int round, RelativeGuide guide) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.guide = guide;
        }
    }

    public final List<Item> highLights = new ArrayList<>();

    public static GuidePage newInstance() { return new GuidePage(); }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, RelativeGuide relativeGuide) {
        highLights.add(new Item(view, shape, round, relativeGuide));
        return this;
    }
}
