// Stand-in for the Baidu face SDK's DensityUtils (not served), which the app uses as its dp/px helper: real
// conversions from the context's display metrics.
package com.baidu.idl.face.platform.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, double dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5);
    }

    public static int dpToPx(Context context, double dpValue) {
        return dp2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * metrics(context).scaledDensity + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
