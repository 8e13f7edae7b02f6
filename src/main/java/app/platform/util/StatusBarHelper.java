/*
 * Switches the status bar icon colour by toggling one system UI flag on the decor view; the other
 * setters are aliases that all call setLightMode.
 */
package app.platform.util;

import android.app.Activity;
import android.view.View;

/**
 * Dark (light-mode) or light status-bar icons for an activity's window.
 */
public class StatusBarHelper {

    public static void setLightMode(Activity activity, boolean darkText) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so that only the light-status-bar bit changes and other
        // visibility flags, such as fullscreen, stay as they were.
        int flags = decor.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the bit returns to light icons on a dark bar.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarMode(Activity activity, boolean darkText) {
        setLightMode(activity, darkText);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkText) {
        setLightMode(activity, darkText);
    }

    public static void setLightStatusBar(Activity activity, boolean darkText) {
        setLightMode(activity, darkText);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkText) {
        setLightMode(activity, darkText);
    }

    public static void setStatusBarTextDark(Activity activity, boolean darkText) {
        setLightMode(activity, darkText);
    }
}
