// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): the manager a video view plays
// through. Messages (0 prepare with a GSYModel, 1 set the display Surface, 2 release) run on the main looper; the
// playback core comes from getPlayManager() and reports back to the current listener. Only called members.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge, IPlayerManager.Callback {
    public static final int HANDLER_PREPARE = 0;
    public static final int HANDLER_SETDISPLAY = 1;
    public static final int HANDLER_RELEASE = 2;
    public static final int BUFFER_TIME_OUT_ERROR = -192;

    protected Context context;
    protected Handler mainHandler;
    protected IPlayerManager playerManager;
    protected WeakReference<GSYMediaPlayerListener> listener;
    protected WeakReference<GSYMediaPlayerListener> lastListener;
    protected String playTag = "";
    protected int playPosition = -22;
    protected int currentVideoWidth, currentVideoHeight;
    protected int timeOut = 8000;
    protected boolean needMute;
    protected boolean needTimeOutOther;

    private final Runnable timeOutRunnable = () -> {
        if (listener() != null) listener().onError(BUFFER_TIME_OUT_ERROR, BUFFER_TIME_OUT_ERROR);
    };

    protected void init() {
        mainHandler = new Handler(Looper.getMainLooper(), msg -> {
            handle(msg);
            return true;
        });
    }

    /**
     * This stub always plays through SystemPlayerManager on Android's MediaPlayer. The library's
     * manager gets its core from PlayerFactory, which defaults to the IJK player.
     */
    protected IPlayerManager getPlayManager() { return new SystemPlayerManager(); }

    public void initContext(Context context) { this.context = context.getApplicationContext(); }

    protected void sendMessage(Message message) {
        mainHandler.sendMessage(Message.obtain(mainHandler, message.what, message.obj));
    }

    private void handle(Message msg) {
        switch (msg.what) {
            case HANDLER_PREPARE:
                currentVideoWidth = currentVideoHeight = 0;
                if (playerManager != null) playerManager.release();
                playerManager = getPlayManager();
                playerManager.setCallback(this);
                playerManager.setNeedMute(needMute);
                playerManager.initVideoPlayer(context, msg);
                break;
            case HANDLER_SETDISPLAY:
                if (playerManager != null) playerManager.showDisplay(msg);
                break;
            case HANDLER_RELEASE:
                if (playerManager != null) playerManager.release();
                playerManager = null;
                cancelTimeOutBuffer();
                break;
        }
    }

    protected void startTimeOutBuffer() {
        mainHandler.removeCallbacks(timeOutRunnable);
        mainHandler.postDelayed(timeOutRunnable, timeOut);
    }

    protected void cancelTimeOutBuffer() {
        if (mainHandler != null) mainHandler.removeCallbacks(timeOutRunnable);
    }

    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath, String overrideExtension) {
        Message msg = new Message();
        msg.what = HANDLER_PREPARE;
        msg.obj = new GSYModel(url, mapHeadData, loop, speed, cache, cachePath, overrideExtension);
        sendMessage(msg);
        if (needTimeOutOther) startTimeOutBuffer();
    }

    @Override
    public void setDisplay(Surface surface) {
        Message msg = new Message();
        msg.what = HANDLER_SETDISPLAY;
        msg.obj = surface;
        sendMessage(msg);
    }

    @Override
    public void releaseMediaPlayer() {
        Message msg = new Message();
        msg.what = HANDLER_RELEASE;
        sendMessage(msg);
        playTag = "";
        playPosition = -22;
    }

    public IPlayerManager getPlayer() { return playerManager; }

    public void setMute(boolean mute) {
        needMute = mute;
        if (playerManager != null) playerManager.setNeedMute(mute);
    }

    @Override public GSYMediaPlayerListener listener() { return listener == null ? null : listener.get(); }
    @Override public GSYMediaPlayerListener lastListener() { return lastListener == null ? null : lastListener.get(); }
    @Override public void setListener(GSYMediaPlayerListener l) { listener = l == null ? null : new WeakReference<>(l); }
    @Override public void setLastListener(GSYMediaPlayerListener l) { lastListener = l == null ? null : new WeakReference<>(l); }
    @Override public void setPlayTag(String tag) { playTag = tag; }
    @Override public String getPlayTag() { return playTag; }
    @Override public void setPlayPosition(int position) { playPosition = position; }
    @Override public int getPlayPosition() { return playPosition; }
    @Override public void start() { if (playerManager != null) playerManager.start(); }
    @Override public void pause() { if (playerManager != null) playerManager.pause(); }
    @Override public void seekTo(long time) { if (playerManager != null) playerManager.seekTo(time); }
    @Override public boolean isPlaying() { return playerManager != null && playerManager.isPlaying(); }
    @Override public long getCurrentPosition() { return playerManager == null ? 0 : playerManager.getCurrentPosition(); }
    @Override public long getDuration() { return playerManager == null ? 0 : playerManager.getDuration(); }
    @Override public int getCurrentVideoWidth() { return currentVideoWidth; }
    @Override public int getCurrentVideoHeight() { return currentVideoHeight; }

    @Override
    public void onPrepared() {
        cancelTimeOutBuffer();
        if (listener() != null) listener().onPrepared();
    }

    @Override
    public void onCompletion() {
        cancelTimeOutBuffer();
        if (listener() != null) listener().onAutoCompletion();
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (listener() != null) listener().onBufferingUpdate(percent);
    }

    @Override
    public void onError(int what, int extra) {
        cancelTimeOutBuffer();
        if (listener() != null) listener().onError(what, extra);
    }

    /**
     * When needTimeOutOther is set, the library also starts the buffer timeout on a
     * buffering-start info and cancels it on buffering-end. Here the timeout is armed only by
     * prepare.
     */
    @Override
    public void onInfo(int what, int extra) {
        if (listener() != null) listener().onInfo(what, extra);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        currentVideoWidth = width;
        currentVideoHeight = height;
        if (listener() != null) listener().onVideoSizeChanged();
    }
}
