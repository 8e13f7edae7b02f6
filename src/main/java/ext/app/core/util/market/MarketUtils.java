package ext.app.core.util.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.util.ToastUtils;

/**
 * Opens an app's page in an app store.
 */
public class MarketUtils {

    /** marketPkg names the store app to use; empty lets the user choose. */
    public static void openMarket(Activity activity, String pkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            // When the named store is not installed, startActivity throws
            // ActivityNotFoundException, which ends in the same toast.
            intent.setPackage(marketPkg);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("未找到应用市场");
        }
    }
}
