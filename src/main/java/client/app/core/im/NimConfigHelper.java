package client.app.core.im;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Keeps the IM account and the status-bar notification config the SDK was set up with.
 */
public class NimConfigHelper {

    private static StatusBarNotificationConfig statusBarConfig;

    public static void setAccount(String account) {
        NimUIKit.setAccount(account);
    }

    public static void setStatusBarConfig(StatusBarNotificationConfig config) {
        statusBarConfig = config;
    }

    // The config built at SDK start-up is the default one
    public static StatusBarNotificationConfig getDefaultNotificationConfig() {
        return statusBarConfig;
    }
}
