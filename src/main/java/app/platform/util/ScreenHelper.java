/*
 * Sets the activity window's cutout mode to short edges so content can draw under a notch; setup
 * is another name for attach.
 */
package app.platform.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Notch-screen adaptation: lets the activity's window draw into the display cutout area.
 */
public class ScreenHelper {

    public static void attach(Activity activity) {
        // The cutout mode field exists from Android P, so earlier versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }

    public static void setup(Activity activity) {
        attach(activity);
    }
}
