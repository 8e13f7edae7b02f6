/*
 * Global switch for logcat output under the PagerGrid tag: both log methods do nothing until
 * setEnabled(true) is called. It also holds a threshold and a max count as shared static settings
 * with getters and setters.
 */
package e.n.a.m.pagergrid;

import android.util.Log;

public class PagerGridLog {
    /**
     * Off by default, so logging stays silent unless it is switched on.
     */
    public static boolean enabled = false;
    /**
     * Static and mutable, so a setter call changes the value for every reader in the process.
     */
    public static float threshold = 60;
    public static int maxCount = 100;
    public final static String TAG = "PagerGrid";

    public static void logError(String msg) {
        if (!isEnabled()) return;
        Log.e(TAG, msg);
    }

    public static void logInfo(String msg) {
        if (!isEnabled()) return;
        Log.i(TAG, msg);
    }

    public static int getMaxCount() {
        return maxCount;
    }

    public static float getThreshold() {
        return threshold;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setMaxCount(int maxCount) {
        PagerGridLog.maxCount = maxCount;
    }

    public static void setThreshold(float threshold) {
        PagerGridLog.threshold = threshold;
    }

    public static void setEnabled(boolean enabled) {
        PagerGridLog.enabled = enabled;
    }
}
