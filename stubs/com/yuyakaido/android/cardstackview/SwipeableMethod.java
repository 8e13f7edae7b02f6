// Stand-in for CardStackView 2.x (not served): only the members the app calls.
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None;

    boolean canSwipeAutomatically() { return this == AutomaticAndManual || this == Automatic; }
    boolean canSwipeManually() { return this == AutomaticAndManual || this == Manual; }
}
