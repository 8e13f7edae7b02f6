// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): widgets by state, taps and drags on
// the picture, and full screen (a second instance of the same class, made with (Context, Boolean), laid over the
// activity content under getFullId(); the manager's listener moves to it and back). Only the members the app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public abstract class GSYBaseVideoPlayer extends GSYVideoView {
    private final Runnable dismissControl = this::hideAllWidget;
    private float downX, downY;

    public GSYBaseVideoPlayer(Context context) { super(context); }
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) { super(context, fullFlag); }
    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (isInEditMode()) return;
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), true, true));
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                downX = e.getX();
                downY = e.getY();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                touchSurfaceMove(e2.getX() - downX, e2.getY() - downY, e2.getY());
                return true;
            }
        });
        mTextureViewContainer.setOnTouchListener((v, event) -> detector.onTouchEvent(event) && !v.hasOnClickListeners());
    }

    public ImageView getBackButton() { return mBackButton; }
    public ImageView getFullscreenButton() { return mFullscreenButton; }

    /** Puts the thumbnail view into the thumb area, shown until the video plays. */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(dismissControl);
        boolean idle = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR || state == CURRENT_STATE_AUTO_COMPLETE;
        mThumbImageViewLayout.setVisibility(idle ? VISIBLE : INVISIBLE);
        mStartButton.setVisibility(state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING_BUFFERING_START ? INVISIBLE : VISIBLE);
        if (state == CURRENT_STATE_PLAYING) postDelayed(dismissControl, 2500);
        updateStartImage();
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    protected void hideAllWidget() {
        mStartButton.setVisibility(INVISIBLE);
        mBackButton.setVisibility(INVISIBLE);
    }

    /** A tap on the picture shows the controls again (they hide after 2.5 s of playing). */
    protected void onClickUiToggle() {
        if (mStartButton.getVisibility() == VISIBLE) hideAllWidget();
        else setStateAndUi(mCurrentState);
    }

    protected void touchDoubleUp() {
        clickStartIcon();
    }

    /**
     * Drags on the picture do nothing in this stub; in the library the control layer turns
     * horizontal drags into seeking and vertical ones into volume or brightness changes.
     */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) { }

    /** The full-screen player when one is shown, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        View full = activity == null ? null : fullIn(activity.findViewById(Window.ID_ANDROID_CONTENT));
        if (full instanceof GSYVideoPlayer) return (GSYVideoPlayer) full;
        return (GSYVideoPlayer) this;
    }

    /** The full-screen player laid over the content (a direct child with getFullId()), or null. */
    protected View fullIn(ViewGroup vp) {
        for (int i = vp.getChildCount() - 1; i >= 0; i--) {
            if (vp.getChildAt(i).getId() == getFullId()) return vp.getChildAt(i);
        }
        return null;
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mOverrideExtension = from.mOverrideExtension;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mHadPlay = from.mHadPlay;
    }

    /**
     * The actionBar and statusBar arguments are ignored here, while the library hides the action
     * bar and the status bar as they ask before it shows the full-screen player.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return null;
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = fullIn(vp);
        if (old != null) vp.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        full.setId(getFullId());
        full.setBackgroundColor(Color.BLACK);
        vp.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cloneParams(this, full);
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(full);
        full.setStateAndUi(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) full.addTextureView();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Called on the small player when full screen ends: takes the state back and removes the full-screen one. */
    @Override
    public void onBackFullscreen() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = fullIn(vp);
        resolveNormalVideoShow(oldF, vp, oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null);
    }

    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null) ((ViewGroup) oldF.getParent()).removeView(oldF);
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
            mCurrentState = gsyVideoPlayer.getCurrentState();
        }
        getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) addTextureView();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }
}
