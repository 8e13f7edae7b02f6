package app.util;

import android.net.Uri;

import java.io.File;

/**
 * Files behind file:// URIs.
 */
public class FileUtil {

    public static File uriToFile(Uri uri) {
        return new File(uri.getPath());
    }
}
