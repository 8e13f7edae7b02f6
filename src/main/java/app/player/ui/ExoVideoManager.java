/*
 * Keeps one lazily created player manager for the app and offers static helpers that pass pause,
 * resume and completion events to its current listener. Fullscreen state is read from the
 * activity's content view: a child carrying fullscreenViewId means fullscreen is showing. Playback
 * starts by posting a Message whose obj is a SubtitleModel through sendMessage. getPlayManager
 * creates a SubtitlePlayer and stores it in playerManager, which delegatePause and delegateResume
 * read.
 */
package app.player.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elraro.gola.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.google.android.exoplayer2.text.TextOutput;

import java.io.File;
import java.util.Map;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * 简述：播放器管理器，以单一实例形式存在
 */
public class ExoVideoManager extends GSYVideoBaseManager {
    public static String TAG = "GSYExoVideoManager";

    /**
     * View ids that mark the fullscreen and small-window player views; exitFullscreenIfShown and
     * isFullscreenShowing search the activity content view for fullscreenViewId.
     */
    public final static int fullscreenViewId = R.id.full_id;
    public final static int smallViewId = R.id.small_id;

    /**
     * Created on the first getInstance call and reused by every later call and every static helper
     * here.
     */
    @SuppressLint("StaticFieldLeak")
    public static ExoVideoManager instance;

    public ExoVideoManager() {
        // Runs the inherited init so the manager is set up before getInstance hands it out.
        init();
    }

    /**
     * Returns true only when a fullscreen view is found; it then hides the navigation keys and
     * asks the last listener to leave fullscreen, without removing the view here.
     */
    public static boolean exitFullscreenIfShown(Context context) {
        boolean result = false;
        // scanForActivity turns the context into its Activity, and findViewById on the content
        // root searches the whole view tree below it.
        ViewGroup vp = (CommonUtil.scanForActivity(context)).findViewById(Window.ID_ANDROID_CONTENT);
        View full = vp.findViewById(fullscreenViewId);
        if (full != null) {
            result = true;
            CommonUtil.hideNavKey(context);
            if (ExoVideoManager.getInstance().lastListener() != null) {
                ExoVideoManager.getInstance().lastListener().onBackFullscreen();
            }
        }
        return result;
    }

    /**
     * Synchronized so two threads calling at once cannot each build a separate manager.
     */
    public static synchronized ExoVideoManager getInstance() {
        if (instance == null) {
            instance = new ExoVideoManager();
        }
        return instance;
    }

    public static boolean isFullscreenShowing(Activity activity) {
        // 判断当前是否全屏
        ViewGroup vp = (CommonUtil.scanForActivity(activity)).findViewById(Window.ID_ANDROID_CONTENT);
        View full = vp.findViewById(fullscreenViewId);
        // True whenever any view with the fullscreen id exists under the content root.
        return ((GSYVideoPlayer) full) != null;
    }

    /**
     * pauseVideo, resumeVideo and resumeVideoFlagged only forward to the current listener; with no
     * listener they do nothing.
     */
    public static void pauseVideo() {
        if (ExoVideoManager.getInstance().listener() != null) {
            ExoVideoManager.getInstance().listener().onVideoPause();
        }
    }

    public static void resumeVideo() {
        if (ExoVideoManager.getInstance().listener() != null) {
            ExoVideoManager.getInstance().listener().onVideoResume();
        }
    }

    /**
     * needResume goes unchanged to the listener's onVideoResume overload.
     */
    public static void resumeVideoFlagged(boolean needResume) {
        if (ExoVideoManager.getInstance().listener() != null) {
            ExoVideoManager.getInstance().listener().onVideoResume(needResume);
        }
    }

    // 释放播放器
    public static void completeAndRelease() {
        // Completion is reported first; the release on the next step runs whether or not a
        // listener exists.
        if (ExoVideoManager.getInstance().listener() != null) {
            ExoVideoManager.getInstance().listener().onCompletion();
        }
        ExoVideoManager.getInstance().releaseMediaPlayer();
    }

    /**
     * 暂停播放
     */
    public void delegatePause() {
        // Does nothing until getPlayManager() has created a core.
        IPlayerManager videoManager = playerManager;
        if (videoManager == null) {
            return;
        }
        videoManager.pause();
    }

    /**
     * 生成显示播放核心
     */
    @Override
    public IPlayerManager getPlayManager() {
        // The new SubtitlePlayer is returned and also kept in playerManager, which the delegate methods read.
        return playerManager = new SubtitlePlayer();
    }

    /**
     * 准备播放
     */
    public void startPlayback(String url,
                              String title,
                              TextOutput source,
                              Map<String, String> mapHeadData,
                              boolean loop,
                              float speed,
                              boolean changeState,
                              File cachePath, String overrideExtension) {
        // All arguments, including the subtitle TextOutput, travel together in one SubtitleModel,
        // and sendMessage hands the request on instead of starting the player here.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = new SubtitleModel(url, title, source, mapHeadData, loop,
                speed, changeState,
                cachePath, overrideExtension);
        sendMessage(msg);
        // The buffering timeout is armed only when needTimeOutOther is set, and only after the
        // message has been sent.
        if (needTimeOutOther) {
            startTimeOutBuffer();
        }
    }

    /**
     * 恢复播放
     */
    public void delegateResume() {
        // Same guard as delegatePause: until getPlayManager has run there is no core to start.
        IPlayerManager videoManager = playerManager;
        if (videoManager == null) {
            return;
        }
        videoManager.start();
    }
}
