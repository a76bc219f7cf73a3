/*
 * Gson model for a request that looks up zones near a geographic point, sending the latitude,
 * longitude, a result count, a zone type filter and a search distance. The constructor sets all
 * five fields and the setters can change them afterwards.
 */
package com.torderel.accountManagement.data.network.model.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationToZoneRequest {

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("count")
    private int count;

    @Expose
    @SerializedName("zoneType")
    private String zoneType;

    @Expose
    @SerializedName("distance")
    private float distance;

    /**
     * Stores the values without checking them; nothing here limits latitude and longitude to a
     * valid range or count and distance to positive numbers.
     */
    public LocationToZoneRequest(double latitude, double longitude, int count, String zoneType, float distance) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.count = count;
        this.zoneType = zoneType;
        this.distance = distance;
    }

    /**
     * The numeric fields are primitives, so they always serialize and default to 0 if they are
     * never set.
     */
    public int getCount() {
        return count;
    }

    public float getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }

    @Override
    public String toString() {
        // Debug text only; zoneType is printed without quotes, unlike the string fields in the
        // other models.
        return "LocationToZoneRequest{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", count=" + count +
                ", zoneType=" + zoneType +
                ", distance=" + distance +
                '}';
    }
}
