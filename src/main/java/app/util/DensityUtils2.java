/*
 * Converts dp to pixels with the display density of the context's resources. Every alias delegates
 * to dp2px, so all return the same rounded value.
 */
package app.util;

import android.content.Context;

/**
 * dp to pixels for the context's display, rounded.
 */
public class DensityUtils2 {

    public static int dp2px(Context context, double dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. Example: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dpToPx(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int dp2pxOffset(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int toPixelSize(Context context, double dp) {
        return dp2px(context, dp);
    }

    public static int toPixelOffset(Context context, double dp) {
        return dp2px(context, dp);
    }
}
