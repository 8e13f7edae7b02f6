/*
 * Queries the platform LocationManager for whether location is on and for the freshest last-known
 * fix across enabled providers. It also computes the haversine distance between two coordinates.
 * Nothing here requests updates, so the fix can be old or absent.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

/**
 * The device's location service: whether it is on, its last fix, and distances.
 */
public class LocationUtils {

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Uses the compat helper, which works out the on/off state on older API levels as well.
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    public static boolean isLocationServiceEnabled(Context context) {
        return isLocationEnabled(context);
    }

    /**
     * The newest last fix of any provider; null without the location permission or without a fix.
     */
    public static Location getLastKnownLocation(Context context) {
        // Either fine or coarse permission is enough; with neither, getLastKnownLocation would
        // throw SecurityException, so null is returned first.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // Only enabled providers are asked. Each may hold its own cached fix, and the newest by
        // fix time wins; with no cached fix anywhere the result is null.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * The great-circle distance in kilometres between two (longitude, latitude) points.
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // 6371 km is the mean Earth radius. Example: one degree of latitude along a meridian gives
        // a = sin²(0.00873) ≈ 7.6e-5 and a distance of about 111.2 km.
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
