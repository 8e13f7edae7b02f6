// Stand-in for the Baidu map SDK (not served; needs .so files): keeps the initialised flag and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean initialized;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) { initialized = context != null; }
    public static void setCoordType(CoordType type) { coordType = type; }
}
