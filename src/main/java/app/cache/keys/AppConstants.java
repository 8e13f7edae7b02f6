/*
 * Holds static data shared across screens. The per-user key getters read the account id from
 * SPUtils on every call, so a key always follows whichever account is stored at that moment.
 */
package app.cache.keys;

import android.Manifest;

import com.blankj.utilcode.util.SPUtils;

/**
 * App-wide constants: the location permission sets, two global switches, and preference keys.
 * The per-user keys end with the logged-in account id.
 */
public class AppConstants {
    /**
     * The two arrays hold the same two location permissions in opposite order.
     */
    public static final String[] LOCATION_PERMISSIONS_A = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] LOCATION_PERMISSIONS_B = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /** Switches the chats and main screens set and read. */
    public static boolean sEnabledFlagA;
    /**
     * Both flags are plain static fields: they start false in each new process and are shared by
     * every screen.
     */
    public static boolean sEnabledFlagB;

    private static String accountId() {
        return SPUtils.getInstance().getString("key_login_accountId");
    }

    /** Whether the logged-in user is a club member ("true"/"false"). */
    public static String getClubMemberKey() {
        return "key_club_member_" + accountId();
    }

    /** How often the VIP popup was shown to the logged-in user. */
    public static String getVipPopAmountKey() {
        return "key_vip_pop_amount_" + accountId();
    }

    /** First run after installing the apk. */
    public static String getInstallApkKey() {
        // This key and the next carry no account id, so every account on the device shares them.
        return "key_install_apk";
    }

    /** Whether the device still shows the nick-name hint. */
    public static String getDeviceSignature() {
        return "key_device_signature";
    }
}
