/*
 * Answers whether external storage is mounted and gives the app-private files directory as a
 * download location.
 */
package app.core.common.util.file.helper;

import android.content.Context;
import android.os.Environment;

/**
 * Where downloads can be stored.
 */
public class StorageUtils {

    public static boolean isSdCardAvailable() {
        // Only the fully mounted state counts; read-only or removed storage reports false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's own files directory, which needs no storage permission. */
    public static String getAppStoragePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
