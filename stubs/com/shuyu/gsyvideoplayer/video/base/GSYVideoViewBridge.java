// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): only the members the app calls.
// What a video view asks of its manager.
package com.shuyu.gsyvideoplayer.video.base;

import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public interface GSYVideoViewBridge {
    GSYMediaPlayerListener listener();
    GSYMediaPlayerListener lastListener();
    void setListener(GSYMediaPlayerListener listener);
    void setLastListener(GSYMediaPlayerListener listener);
    void setPlayTag(String playTag);
    String getPlayTag();
    void setPlayPosition(int playPosition);
    int getPlayPosition();
    void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath, String overrideExtension);
    void setDisplay(Surface surface);
    void start();
    void pause();
    void seekTo(long time);
    boolean isPlaying();
    long getCurrentPosition();
    long getDuration();
    int getCurrentVideoWidth();
    int getCurrentVideoHeight();
    void releaseMediaPlayer();
}
