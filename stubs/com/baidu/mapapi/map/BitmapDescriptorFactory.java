// Stand-in for the Baidu map SDK (not served; needs .so files and map tiles): only the members the app calls.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) { return new BitmapDescriptor(resId); }
}
