/*
 * Extends the GSY playback model with a subtitle URI string and a TextOutput, passing all other
 * settings to GSYModel unchanged.
 */
package app.player.ui;

import com.google.android.exoplayer2.text.TextOutput;
import com.shuyu.gsyvideoplayer.model.GSYModel;

import java.io.File;
import java.util.Map;

/**
 * The prepare payload of ExoVideoManager: the GSY model plus the subtitle address and the output
 * that receives the subtitle cues.
 */
public class SubtitleModel extends GSYModel {
    /**
     * Public and read directly by SubtitlePlayer; an empty or null value means no subtitle track
     * is added.
     */
    public String subTitle;
    public TextOutput textOutput;

    public SubtitleModel(String url, String subTitle, TextOutput textOutput, Map<String, String> mapHeadData, boolean loop,
                         float speed, boolean cache, File cachePath, String overrideExtension) {
        super(url, mapHeadData, loop, speed, cache, cachePath, overrideExtension);
        this.subTitle = subTitle;
        this.textOutput = textOutput;
    }
}
