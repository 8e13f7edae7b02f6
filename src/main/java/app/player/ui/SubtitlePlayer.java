/*
 * Adds SubRip subtitles to the system media player: after the base setup it registers a timed-text
 * listener that forwards cues, and a prepared listener that loads and selects the subtitle track
 * before reporting preparation.
 */
package app.player.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

import java.util.Collections;
import java.util.List;

/**
 * The topic video player with subtitles: the SubRip file of the SubtitleModel is added as a timed
 * text track once the video is prepared, and each cue goes to the model's TextOutput and to the
 * subtitle view attached last (the small or the fullscreen player's).
 */
public class SubtitlePlayer extends SystemPlayerManager {

    private SubtitleView subtitleView;

    /**
     * Both attach methods write the same field, so the most recently attached view of either kind
     * receives the cues.
     */
    public void attachNormalSubtitleView(SubtitleView view) {
        subtitleView = view;
    }

    public void attachFullscreenSubtitleView(SubtitleView view) {
        subtitleView = view;
    }

    @Override
    public void initVideoPlayer(Context context, Message msg) {
        super.initVideoPlayer(context, msg);
        // Returns before touching any listeners when the player was not created or the message
        // carries no SubtitleModel.
        if (mediaPlayer == null || !(msg.obj instanceof SubtitleModel)) return;
        SubtitleModel model = (SubtitleModel) msg.obj;
        if (TextUtils.isEmpty(model.subTitle)) return;
        mediaPlayer.setOnTimedTextListener((mp, text) -> {
            // A null text becomes an empty cue list, which clears the subtitle shown.
            List<Cue> cues = text == null || text.getText() == null
                    ? Collections.emptyList() : Collections.singletonList(new Cue(text.getText()));
            if (model.textOutput != null) model.textOutput.onCues(cues);
            if (subtitleView != null) subtitleView.setCues(cues);
        });
        // A MediaPlayer holds only one prepared listener, so this replaces any earlier one and
        // must call callback.onPrepared itself.
        mediaPlayer.setOnPreparedListener(mp -> {
            try {
                mp.addTimedTextSource(context, Uri.parse(model.subTitle), MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
                MediaPlayer.TrackInfo[] tracks = mp.getTrackInfo();
                for (int i = tracks.length - 1; i >= 0; i--) {
                    if (tracks[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                        mp.selectTrack(i);
                        break;
                    }
                }
            } catch (Exception e) {
                // A failing subtitle source is only logged, so preparation is still reported and
                // the video plays without subtitles.
                e.printStackTrace();
            }
            if (callback != null) callback.onPrepared();
        });
    }
}
