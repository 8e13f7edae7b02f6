package app.utils.device.info;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device identifiers sent with requests.
 */
public class DeviceIdUtils {

    // "" when the IMEI cannot be read (no phone permission, no telephony, Android 10+)
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
