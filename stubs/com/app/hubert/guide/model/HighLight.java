// Stand-in for NewbieGuide 2.x (not served): only the members the app calls.
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape { CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE }
}
