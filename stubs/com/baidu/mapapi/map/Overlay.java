// Stand-in for the Baidu map SDK (not served; needs .so files and map tiles): only the members the app calls.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;
    BaiduMap map;

    Overlay(OverlayOptions options, BaiduMap map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }
}
