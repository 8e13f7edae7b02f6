/*
 * Compares the server's version data in an AppUpdateBean with the installed versionCode to decide
 * whether an update exists or is forced, and starts the package installer on a downloaded apk.
 * Version strings go through ParseUtils.parseInt with a default of 0, so a missing or malformed
 * value never signals an update.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.elraro.gola.model.AppUpdateBean;

import java.io.File;

/**
 * App updates: whether the server's version is newer or forced, and the installer for a
 * downloaded apk.
 */
public class ApkInstaller {

    /**
     * The server's versionCode is above the installed one.
     */
    public static boolean hasNewVersion(AppUpdateBean bean) {
        // Example: server "12" and installed 11 gives true; a null, empty or non-numeric
        // versionCode parses to 0 and gives false.
        return bean != null && ParseUtils.parseInt(bean.getVersionCode(), 0) > AppUtils.getAppVersionCode();
    }

    public static boolean canUpdate(AppUpdateBean bean) {
        return hasNewVersion(bean);
    }

    public static boolean shouldShowUpdate(AppUpdateBean bean) {
        return hasNewVersion(bean);
    }

    /**
     * The installed version is below the lowest one the server accepts.
     */
    public static boolean isForceUpdate(AppUpdateBean bean) {
        // A missing minVersionCode parses to 0, and no installed versionCode is below 0, so the
        // update is then never forced.
        return bean != null && AppUtils.getAppVersionCode() < ParseUtils.parseInt(bean.getMinVersionCode(), 0);
    }

    /**
     * Opens the system installer on the apk (name and url identify the download).
     */
    public static void install(Activity activity, File apkFile, String apkName, String apkUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the installer may be started from a context without a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
