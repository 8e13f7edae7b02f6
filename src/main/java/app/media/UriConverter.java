/*
 * Runs an ImageUploadInfo through prepare, extract and save in the order it requires and returns
 * it; the cover URI may still be null.
 */
package app.media;

import android.app.Activity;
import android.net.Uri;

/**
 * Turns a picked video into its stored cover picture.
 */
public class UriConverter {

    public ImageUploadInfo convert(Activity activity, Uri videoUri) {
        ImageUploadInfo info = new ImageUploadInfo(activity, videoUri);
        info.prepare();
        info.extract();
        info.save();
        return info;
    }
}
