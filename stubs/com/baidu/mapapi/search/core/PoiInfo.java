// Stand-in for the Baidu search SDK (not served; answers come from Baidu's servers): only the members the app calls.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String name;
    public String address;
    public String city;
    public String uid;
    public LatLng location;

    public PoiInfo() { }

    protected PoiInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        city = in.readString();
        uid = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
    }

    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
    public LatLng getLocation() { return location; }
    public void setName(String name) { this.name = name; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(uid);
        dest.writeParcelable(location, flags);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) { return new PoiInfo(in); }

        @Override
        public PoiInfo[] newArray(int size) { return new PoiInfo[size]; }
    };

    @Override
    public String toString() { return "PoiInfo{" + name + ", " + address + ", " + location + "}"; }
}
