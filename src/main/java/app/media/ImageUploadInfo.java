/*
 * Produces a cover image for a video in three steps that must run in order (prepare, extract,
 * save), each keeping its result in a field so repeat calls do nothing.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The cover picture of a picked video, to upload with it: prepare opens the video, extract takes
 * its first frame and save stores that frame as an image. Each step runs once; getUri and
 * getOutputUri give the stored image.
 */
public class ImageUploadInfo {
    private final Context context;
    private final Uri videoUri;
    /**
     * Set by prepare and read by extract, which is why prepare has to come first.
     */
    private MediaMetadataRetriever retriever;
    private Bitmap frame;
    private Uri outputUri;

    public ImageUploadInfo(Context context, Uri videoUri) {
        this.context = context;
        this.videoUri = videoUri;
    }

    public void prepare() {
        if (retriever == null) {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, videoUri);
        }
    }

    public void extract() {
        if (frame == null) {
            // Time 0 asks the retriever for the frame nearest the video start; the result may be
            // null when no frame can be decoded.
            frame = retriever.getFrameAtTime(0);
        }
    }

    public void save() {
        // Skipped when extract found no frame, leaving outputUri null.
        if (outputUri == null && frame != null) {
            String saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), frame,
                    "cover_" + System.currentTimeMillis(), null);
            // insertImage returns null when the gallery insert fails; that null is kept, so a
            // later save tries again.
            outputUri = saved == null ? null : Uri.parse(saved);
        }
    }

    public Uri getUri() {
        return outputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }
}
