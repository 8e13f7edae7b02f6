// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): only the members the app calls.
// The playback core a manager drives; it reports back through Callback.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.os.Message;

public interface IPlayerManager {
    interface Callback {
        void onPrepared();
        void onCompletion();
        void onBufferingUpdate(int percent);
        void onError(int what, int extra);
        void onInfo(int what, int extra);
        void onVideoSizeChanged(int width, int height);
    }

    void setCallback(Callback callback);
    /** msg.obj is a GSYModel. */
    void initVideoPlayer(Context context, Message msg);
    /** msg.obj is a Surface, or null to detach. */
    void showDisplay(Message msg);
    void setNeedMute(boolean needMute);
    void start();
    void pause();
    void stop();
    void release();
    void seekTo(long time);
    boolean isPlaying();
    long getCurrentPosition();
    long getDuration();
    int getVideoWidth();
    int getVideoHeight();
}
