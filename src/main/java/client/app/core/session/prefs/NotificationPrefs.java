package client.app.core.session.prefs;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * Stored notification settings: the on/off switch and the saved status-bar config.
 */
public class NotificationPrefs {

    public static void setEnabled(boolean enabled) {
        SPUtils.getInstance().put("key_notification_enabled", enabled);
    }

    public static boolean isNotificationEnabled() {
        return SPUtils.getInstance().getBoolean("key_notification_enabled", true);
    }

    // null until a config has been saved
    public static StatusBarNotificationConfig getStatusBarConfig() {
        SPUtils sp = SPUtils.getInstance();
        if (!sp.contains("key_status_bar_entrance")) return null;
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        try {
            config.notificationEntrance = Class.forName(sp.getString("key_status_bar_entrance")).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
        config.notificationSmallIconId = sp.getInt("key_status_bar_icon");
        config.hideContent = sp.getBoolean("key_status_bar_hide_content");
        return config;
    }

    public static void saveStatusBarConfig(StatusBarNotificationConfig config) {
        SPUtils sp = SPUtils.getInstance();
        sp.put("key_status_bar_entrance", config.notificationEntrance.getName());
        sp.put("key_status_bar_icon", config.notificationSmallIconId);
        sp.put("key_status_bar_hide_content", config.hideContent);
    }
}
