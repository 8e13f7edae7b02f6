// Stand-in for the Baidu map SDK (not served; needs .so files and map tiles): only the members the app calls.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) { this.resId = resId; }

    Bitmap load(Resources res) { return BitmapFactory.decodeResource(res, resId); }
}
