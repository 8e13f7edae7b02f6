package app.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Rounded gradient backgrounds for cards and bars.
 */
public class ViewBackgroundUtils {

    // Left-to-right gradient through the colours, corners rounded by radius (px)
    public static GradientDrawable createGradient(int radius, int[] colors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static void applyBackground(Drawable drawable, View view) {
        view.setBackground(drawable);
    }
}
