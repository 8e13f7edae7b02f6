// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): the video view core, a FrameLayout
// that inflates getLayoutId() (adding any standard widget the layout lacks: surface_container, start, thumb, back,
// fullscreen), shows the picture on a TextureView and plays through its manager. Only the members the app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected int mBackUpPlayingBufferState = -1;
    protected int mPlayPosition = -22;
    protected float mSpeed = 1;
    protected boolean mLooping, mCache, mHadPlay, mIfCurrentIsFullscreen;
    protected Context mContext;
    protected AudioManager mAudioManager;
    protected String mUrl, mOriginUrl, mTitle, mPlayTag = "", mOverrideExtension;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected VideoAllCallBack mVideoAllCallBack;
    protected ViewGroup mTextureViewContainer;
    protected TextureView mTextureView;
    protected View mStartButton;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ImageView mBackButton, mFullscreenButton;

    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) post(this::onVideoPause);
    };

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();
    public abstract GSYVideoViewBridge getGSYVideoManager();
    public abstract void releaseVideos();
    public abstract int getFullId();
    public abstract int getSmallId();
    public abstract boolean backFromFull(Context context);
    protected abstract void setStateAndUi(int state);
    public abstract void startPlayLogic();

    protected void init(Context context) {
        mContext = getActivityContext() != null ? getActivityContext() : context;
        int layout = getLayoutId();
        if (layout != 0) inflate(context, layout, this);
        mTextureViewContainer = find("surface_container", () -> new FrameLayout(context), 0);
        mThumbImageViewLayout = find("thumb", () -> new RelativeLayout(context), 0);
        mStartButton = find("start", () -> new ImageView(context), Gravity.CENTER);
        mBackButton = find("back", () -> new ImageView(context), Gravity.TOP | Gravity.START);
        mFullscreenButton = find("fullscreen", () -> new ImageView(context), Gravity.BOTTOM | Gravity.END);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (isInEditMode()) return;
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mThumbImageViewLayout.setOnClickListener(v -> clickStartIcon());
    }

    interface Factory<T extends View> {
        T make();
    }

    private int fillViews;

    /** The layout's view with that id name, or a new one added to this view when the layout has none (picture and
     * thumbnail areas below the layout, buttons above it). */
    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name, Factory<T> factory, int gravity) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        if (v != null) return (T) v;
        T made = factory.make();
        if (gravity == 0) addView(made, fillViews++, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        else addView(made, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return made;
    }

    protected Activity getActivityContext() {
        Context c = getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        if (mapHeadData != null) mMapHeadData = mapHeadData;
        if (isCurrentMediaListener() && getGSYVideoManager().isPlaying()) return false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    protected void prepareVideo() {
        startPrepare();
    }

    public void startPrepare() {
        if (getGSYVideoManager().listener() != null) getGSYVideoManager().listener().onCompletion();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (mContext instanceof Activity) ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBackUpPlayingBufferState = -1;
        getGSYVideoManager().prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, mOverrideExtension);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /** Starts, pauses or resumes, as a tap on the start button does. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == -1) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            onVideoResume(false);
        }
    }

    protected void addTextureView() {
        if (mTextureView != null && mTextureView.getParent() != null) ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                getGSYVideoManager().setDisplay(new Surface(st));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) { }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (isCurrentMediaListener()) getGSYVideoManager().setDisplay(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) { }
        });
        mTextureViewContainer.addView(mTextureView, 0, textureParams());
    }

    /** Sizes the picture by GSYVideoType's show type: fit (default), 16:9, 4:3, crop-fill (4) or stretch (-4). */
    private ViewGroup.LayoutParams textureParams() {
        int vw = getCurrentVideoWidth(), vh = getCurrentVideoHeight();
        int cw = mTextureViewContainer.getWidth(), ch = mTextureViewContainer.getHeight();
        int type = GSYVideoType.getShowType();
        if (type == GSYVideoType.SCREEN_TYPE_16_9) { vw = 16; vh = 9; }
        else if (type == GSYVideoType.SCREEN_TYPE_4_3) { vw = 4; vh = 3; }
        if (vw <= 0 || vh <= 0 || cw <= 0 || ch <= 0 || type == GSYVideoType.SCREEN_MATCH_FULL) {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }
        float scale = type == GSYVideoType.SCREEN_TYPE_FULL ? Math.max((float) cw / vw, (float) ch / vh) : Math.min((float) cw / vw, (float) ch / vh);
        return new LayoutParams(Math.round(vw * scale), Math.round(vh * scale), Gravity.CENTER);
    }

    public int getCurrentVideoWidth() { return getGSYVideoManager().getCurrentVideoWidth(); }
    public int getCurrentVideoHeight() { return getGSYVideoManager().getCurrentVideoHeight(); }
    public int getCurrentState() { return mCurrentState; }
    public boolean isIfCurrentIsFullscreen() { return mIfCurrentIsFullscreen; }
    public String getPlayTag() { return mPlayTag; }
    public void setPlayTag(String playTag) { mPlayTag = playTag; }
    public int getPlayPosition() { return mPlayPosition; }
    public void setPlayPosition(int playPosition) { mPlayPosition = playPosition; }
    public void setLooping(boolean looping) { mLooping = looping; }
    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        getGSYVideoManager().start();
        addTextureView();
        setStateAndUi(CURRENT_STATE_PLAYING);
        mHadPlay = true;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mTextureView != null) mTextureViewContainer.removeView(mTextureView);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    /** Another view took the manager over (or it was released): back to the start state. */
    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mTextureView != null) mTextureViewContainer.removeView(mTextureView);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        if (mContext instanceof Activity) ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onBufferingUpdate(int percent) { }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            mBackUpPlayingBufferState = mCurrentState;
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END && mBackUpPlayingBufferState != -1) {
            setStateAndUi(mBackUpPlayingBufferState);
            mBackUpPlayingBufferState = -1;
        }
    }

    @Override
    public void onVideoSizeChanged() {
        if (mTextureView != null) mTextureView.setLayoutParams(textureParams());
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() { onVideoResume(true); }

    @Override
    public void onVideoResume(boolean seek) {
        // The seek argument is ignored here, so playback goes on from where the player stopped;
        // the library seeks back to the position it saved at pause when seek is true.
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onBackFullscreen() { }
}
