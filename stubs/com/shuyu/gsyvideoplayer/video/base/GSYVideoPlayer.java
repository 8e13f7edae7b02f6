// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): only the members the app calls.
// Plays through the default GSYVideoManager.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public GSYVideoPlayer(Context context) { super(context); }
    public GSYVideoPlayer(Context context, Boolean fullFlag) { super(context, fullFlag); }
    public GSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoManager.instance();
    }

    @Override
    public boolean backFromFull(Context context) { return GSYVideoManager.backFromWindowFull(context); }

    @Override
    public void releaseVideos() { GSYVideoManager.releaseAllVideos(); }

    @Override
    public int getFullId() { return GSYVideoManager.FULLSCREEN_ID; }

    @Override
    public int getSmallId() { return GSYVideoManager.SMALL_ID; }
}
