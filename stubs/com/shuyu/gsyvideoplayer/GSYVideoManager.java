// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): the default manager singleton and
// its static helpers. Only the members the app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class GSYVideoManager extends GSYVideoBaseManager {
    public static final int FULLSCREEN_ID = View.generateViewId();
    public static final int SMALL_ID = View.generateViewId();
    private static GSYVideoManager videoManager;

    public GSYVideoManager() { init(); }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** Leaves full screen if a full-screen player is shown in the context's activity. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return false;
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = null;
        // Only direct children of the content view are checked here. The library calls
        // findViewById on it, which also finds a full-screen player nested deeper.
        for (int i = 0; vp != null && i < vp.getChildCount(); i++) if (vp.getChildAt(i).getId() == FULLSCREEN_ID) full = vp.getChildAt(i);
        if (full == null) return false;
        CommonUtil.hideNavKey(context);
        if (instance().lastListener() != null) instance().lastListener().onBackFullscreen();
        return true;
    }

    public static void releaseAllVideos() {
        if (instance().listener() != null) instance().listener().onCompletion();
        instance().releaseMediaPlayer();
    }

    public static void onPause() {
        if (instance().listener() != null) instance().listener().onVideoPause();
    }

    public static void onResume(boolean seek) {
        if (instance().listener() != null) instance().listener().onVideoResume(seek);
    }
}
