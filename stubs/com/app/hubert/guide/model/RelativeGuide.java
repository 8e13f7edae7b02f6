// Stand-in for NewbieGuide 2.x (not served): only the members the app calls.
// A layout shown next to a highlighted view, on the gravity's side (Gravity.LEFT/TOP/RIGHT/BOTTOM), padding px away.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
