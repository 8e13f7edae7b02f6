// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): only the members the app calls.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    /**
     * This stub always logs, unlike the library, which logs only after Debuger.enable() has been
     * called.
     */
    public static void printfLog(String log) { Log.d("GSYVideoPlayer", log); }
}
