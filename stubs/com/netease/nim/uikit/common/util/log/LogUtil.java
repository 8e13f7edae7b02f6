// Stand-in for the NIM Android UI kit (com.netease.nim.uikit, a source module; not served): only the members the app calls.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    /**
     * Writes to logcat only; the kit's LogUtil also writes its log file.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
