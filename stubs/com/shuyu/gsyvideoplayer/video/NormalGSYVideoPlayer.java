// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): only the members the app calls.
// Uses the app's video_layout_normal layout when it has one; otherwise the widgets are made in code.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {
    public NormalGSYVideoPlayer(Context context) { super(context); }
    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) { super(context, fullFlag); }
    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_normal", "layout", getContext().getPackageName());
    }
}
