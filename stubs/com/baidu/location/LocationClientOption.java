// Stand-in for the Baidu location SDK (not served; needs .so files and Baidu's servers): only the members the app calls.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public boolean isOnceLocation;
    public boolean openGps;
    public String coorType = "gcj02";
    public int scanSpan;
    public LocationMode mode = LocationMode.Hight_Accuracy;

    public void setOpenGps(boolean open) { openGps = open; }
    public void setCoorType(String type) { coorType = type; }
    public void setScanSpan(int span) { scanSpan = span; }
    public void setLocationMode(LocationMode m) { mode = m; }
    /**
     * These setters and the ones below store nothing in this stub. In the SDK they change what a
     * fix contains and how the client runs.
     */
    public void setIsNeedLocationPoiList(boolean need) { }
    public void setIgnoreKillProcess(boolean ignore) { }
    public void setLocationNotify(boolean notify) { }
    public void setEnableSimulateGps(boolean enable) { }
    public void setWifiCacheTimeOut(int ms) { }
    public void SetIgnoreCacheException(boolean ignore) { }
}
