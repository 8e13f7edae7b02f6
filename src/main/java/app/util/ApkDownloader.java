/*
 * Downloads an update apk on a worker thread and, once the whole file is saved, asks ApkInstaller
 * to open the system installer over the top activity. One shared instance holds a single volatile
 * flag, so only one download runs at a time. The flag is set under the lock in download and
 * cleared by the worker thread.
 */
package app.util;

import android.app.Activity;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an update apk in the background, one at a time, and opens the installer when done.
 */
public class ApkDownloader {
    private static final ApkDownloader INSTANCE = new ApkDownloader();
    /**
     * Written by the worker thread and read from any thread, hence volatile; true from the moment
     * download accepts a url until its copy loop ends, whether it succeeds or fails.
     */
    private volatile boolean downloading;

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Saves url into the directory under the url's file name; a running download is not restarted.
     */
    public synchronized void download(String url, String dirPath) {
        // The check and the set below both run under the instance lock, so two calls at once
        // cannot both start a thread.
        if (downloading) {
            return;
        }
        downloading = true;
        // A url without a last path segment, such as one ending at the host, falls back to
        // "update.apk".
        String name = Uri.parse(url).getLastPathSegment();
        File apk = new File(dirPath, name == null ? "update.apk" : name);
        new Thread(() -> {
            boolean done = false;
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Reached only when the copy loop hit end of stream without an exception, so a
                // broken transfer never reaches the installer.
                done = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared before the installer is posted, so a new download can be accepted while
                // the installer is opening.
                downloading = false;
            }
            if (done) {
                // The installer intent is started on the UI thread, over whichever activity is on
                // top at that moment; with no activity on top, nothing is shown.
                ThreadUtils.runOnUiThread(() -> {
                    Activity top = ActivityUtils.getTopActivity();
                    if (top != null) {
                        ApkInstaller.install(top, apk, apk.getName(), url);
                    }
                });
            }
        }).start();
    }
}
