/*
 * Maps a URI to a filesystem path: file URIs give their path directly, and others are looked up
 * through the activity's content resolver in the media DATA column.
 */
package app.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a file:// or media content:// URI.
 */
public class FilePathResolver {
    private final Activity activity;

    public FilePathResolver(Activity activity) {
        this.activity = activity;
    }

    /**
     * null when the URI has no file behind it.
     */
    public String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every return path; a null cursor is skipped and
        // the method falls through to null.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; a provider without the DATA column makes
                // getColumnIndexOrThrow throw instead of returning null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
