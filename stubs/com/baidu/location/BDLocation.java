// Stand-in for the Baidu location SDK (not served): a location fix, or a failure code with no position as the SDK reports it.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final String coorType;

    public BDLocation(double latitude, double longitude, int locType, String coorType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.coorType = coorType;
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    /**
     * The ID here is built from the fix as "lat,lng" on a code 61 fix, and is null otherwise,
     * whereas the SDK returns a unique ID string that it issues for each fix.
     */
    public String getLocationID() { return locType == TypeGpsLocation ? latitude + "," + longitude : null; }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", lat=" + latitude + ", lng=" + longitude + ", coor=" + coorType + "}";
    }
}
