// Stand-in for RangeSeekBar 3.x (not served): only the members the app calls.
// One thumb of a RangeSeekBar.
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    public float getProgress() { return progress; }
}
