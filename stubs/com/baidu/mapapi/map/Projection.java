// Stand-in for the Baidu map SDK (not served; needs .so files and map tiles): only the members the app calls.
// Web-Mercator-like linear projection around the map centre: 256 px per 360 degrees at zoom 0.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) { this.map = map; }

    private double degPerPx() { return 360.0 / (256.0 * Math.pow(2, map.zoom)); }

    public LatLng fromScreenLocation(Point p) {
        Point c = map.center();
        double d = degPerPx();
        double lat = map.target.latitude - (p.y - c.y) * d * Math.cos(Math.toRadians(map.target.latitude));
        return new LatLng(lat, map.target.longitude + (p.x - c.x) * d);
    }

    public Point toScreenLocation(LatLng ll) {
        Point c = map.center();
        double d = degPerPx();
        int x = (int) Math.round(c.x + (ll.longitude - map.target.longitude) / d);
        int y = (int) Math.round(c.y - (ll.latitude - map.target.latitude) / (d * Math.cos(Math.toRadians(map.target.latitude))));
        return new Point(x, y);
    }
}
