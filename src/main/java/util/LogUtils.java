/*
 * Writes a debug-level message to Android's log under one fixed tag.
 */
package util;

import android.util.Log;

/**
 * Debug log lines of the chat screens.
 */
public class LogUtils {

    public static void log(String msg) {
        Log.d("gola", msg);
    }
}
