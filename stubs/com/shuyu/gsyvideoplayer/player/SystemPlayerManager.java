// Stand-in for GSYVideoPlayer (not served; the real one carries ijk .so files): the playback core on Android's
// MediaPlayer, for managers whose getPlayManager() does not supply another.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.model.GSYModel;

public class SystemPlayerManager implements IPlayerManager {
    protected MediaPlayer mediaPlayer;
    protected Callback callback;
    protected boolean needMute;

    @Override
    public void setCallback(Callback callback) { this.callback = callback; }

    @Override
    public void initVideoPlayer(Context context, Message msg) {
        GSYModel model = (GSYModel) msg.obj;
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        mediaPlayer.setOnPreparedListener(mp -> { if (callback != null) callback.onPrepared(); });
        mediaPlayer.setOnCompletionListener(mp -> { if (callback != null) callback.onCompletion(); });
        mediaPlayer.setOnBufferingUpdateListener((mp, p) -> { if (callback != null) callback.onBufferingUpdate(p); });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> { if (callback != null) callback.onError(what, extra); return true; });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> { if (callback != null) callback.onInfo(what, extra); return false; });
        mediaPlayer.setOnVideoSizeChangedListener((mp, w, h) -> { if (callback != null) callback.onVideoSizeChanged(w, h); });
        try {
            mediaPlayer.setLooping(model.looping);
            mediaPlayer.setDataSource(context, Uri.parse(model.url), model.mapHeadData);
            setNeedMute(needMute);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void showDisplay(Message msg) {
        if (mediaPlayer != null) mediaPlayer.setSurface((Surface) msg.obj);
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) mediaPlayer.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
    }

    @Override public void start() { if (mediaPlayer != null) mediaPlayer.start(); }
    @Override public void pause() { if (mediaPlayer != null) mediaPlayer.pause(); }
    @Override public void stop() { if (mediaPlayer != null) mediaPlayer.stop(); }

    @Override
    public void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override public void seekTo(long time) { if (mediaPlayer != null) mediaPlayer.seekTo((int) time); }
    @Override public boolean isPlaying() { return mediaPlayer != null && mediaPlayer.isPlaying(); }
    @Override public long getCurrentPosition() { return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition(); }
    @Override public long getDuration() { return mediaPlayer == null ? 0 : mediaPlayer.getDuration(); }
    @Override public int getVideoWidth() { return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth(); }
    @Override public int getVideoHeight() { return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight(); }
}
