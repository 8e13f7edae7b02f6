/*
 * Serializable set of extra profile attributes for a chat entry. It holds the status strings
 * vipStatus, realPersonAuthStatus and wexinStatus, profession, income and city names, and a nested
 * Geo position. toString renders every field, expanding geo through Geo.toString, which prints
 * lat, lon, geohash and fragment. Geo is an inner class, so each instance is tied to an enclosing
 * ChatsExtension.
 */
package com.elraro.gola.model;

import java.io.Serializable;

public class ChatsExtension implements Serializable {
    public Geo geo;
    public String vipStatus;
    public String profession;
    public String realPersonAuthStatus;
    public String incomeName;
    public String currentCityName;
    public String wexinStatus;

    public String getCurrentCityName() {
        return currentCityName;
    }

    public Geo getGeo() {
        return geo;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public String getProfession() {
        return profession;
    }

    public String getRealPersonAuthStatus() {
        return realPersonAuthStatus;
    }

    public String getVipStatus() {
        return vipStatus;
    }

    public String getWexinStatus() {
        return wexinStatus;
    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    public void setGeo(Geo geo) {
        this.geo = geo;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setRealPersonAuthStatus(String realPersonAuthStatus) {
        this.realPersonAuthStatus = realPersonAuthStatus;
    }

    public void setVipStatus(String vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setWexinStatus(String wexinStatus) {
        this.wexinStatus = wexinStatus;
    }

    /**
     * Strings are wrapped in single quotes but geo is not, because it is appended through its own
     * toString; a null geo prints as geo=null. Fields print in a different order from their
     * declarations, starting with profession.
     */
    @Override
    public String toString() {
        return "ChatsExtension{" +
                "profession='" + profession + '\'' +
                ", realPersonAuthStatus='" + realPersonAuthStatus + '\'' +
                ", incomeName='" + incomeName + '\'' +
                ", currentCityName='" + currentCityName + '\'' +
                ", wexinStatus='" + wexinStatus + '\'' +
                ", geo=" + geo +
                ", vipStatus='" + vipStatus + '\'' +
                '}';
    }

    /**
     * Geo is non-static, so an instance can only be created from an existing ChatsExtension, as in
     * ext.new Geo().
     */
    public class Geo implements Serializable {
        /**
         * lat and lon are primitive doubles, so an unset position reads as 0.0, 0.0 rather than
         * null. Nothing here checks their ranges or that geohash agrees with them.
         */
        public double lat;
        public double lon;
        public String geohash;
        public String fragment;

        public String getFragment() {
            return fragment;
        }

        public String getGeohash() {
            return geohash;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setFragment(String fragment) {
            this.fragment = fragment;
        }

        public void setGeohash(String geohash) {
            this.geohash = geohash;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        /**
         * Doubles print in Java's default form, e.g. lat=31.2, lon=121.5, while geohash and
         * fragment are quoted.
         */
        @Override
        public String toString() {
            return "Geo{" +
                    "lat=" + lat +
                    ", lon=" + lon +
                    ", geohash='" + geohash + '\'' +
                    ", fragment='" + fragment + '\'' +
                    '}';
        }
    }
}
