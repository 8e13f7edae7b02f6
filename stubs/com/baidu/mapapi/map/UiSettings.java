// Stand-in for the Baidu map SDK (not served; needs .so files and map tiles): only the members the app calls.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean scrollEnabled = true;
    boolean zoomEnabled = true;

    public void setScrollGesturesEnabled(boolean enabled) { scrollEnabled = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomEnabled = enabled; }
}
