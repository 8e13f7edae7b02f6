/*
 * Holds in one shared instance the user's last longitude and latitude and the nearby places picked
 * with them, and checks whether a coordinate pair is usable. The fields start at 0, so hasLocation
 * is false until both setters have run with real values. Whether positions are reported depends on
 * a login id saved in the default preferences.
 */
package app.util;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.SPUtils;

import java.util.List;

/**
 * The last known position of the user (longitude, latitude) and the nearby places picked with
 * it. (0, 0) means no position yet.
 */
public class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();
    /**
     * Set separately from latitude; set both before reading hasLocation, or a mixed old and new
     * pair is checked.
     */
    private double longitude;
    private double latitude;
    private List<PoiInfo> poiList;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A usable coordinate: within range, not the (0, 0) of "unknown" and not Double.MIN_VALUE, the
     * location SDK's "no fix".
     */
    public static boolean isValidLocation(double longitude, double latitude) {
        // Example: (116.4, 39.9) passes; (200, 10) fails the range check; (0, 0) fails as unknown.
        // A single 0, as on the equator or the prime meridian, is accepted.
        return Math.abs(longitude) <= 180 && Math.abs(latitude) <= 90 && !(longitude == 0 && latitude == 0)
                && longitude != Double.MIN_VALUE && latitude != Double.MIN_VALUE;
    }

    public static boolean isValid(double longitude, double latitude) {
        return isValidLocation(longitude, latitude);
    }

    public static boolean isValidCoordinate(double longitude, double latitude) {
        return isValidLocation(longitude, latitude);
    }

    public boolean hasLocation() {
        return isValidLocation(longitude, latitude);
    }

    public boolean isLocated() {
        return hasLocation();
    }

    /**
     * Positions are reported to the server for a logged-in user only.
     */
    public boolean isReportEnabled() {
        // Any non-empty account id under this preference key counts as logged in.
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("key_login_accountId"));
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setPoiList(List<PoiInfo> poiList) {
        this.poiList = poiList;
    }
}
