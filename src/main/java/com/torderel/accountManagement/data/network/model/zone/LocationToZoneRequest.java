package com.torderel.accountManagement.data.network.model.zone;

import aa.Exposed;
import aa.SerialName;

/**
 * Request for zones near a point. All numeric fields are primitives, so an unset one is sent as 0
 * rather than left out.
 */
public class LocationToZoneRequest {

    @Exposed
    @SerialName("latitude")
    private double latitude;

    @Exposed
    @SerialName("longitude")
    private double longitude;

    @Exposed
    @SerialName("count")
    private int count;

    @Exposed
    @SerialName("zoneType")
    private String zoneType;

    /**
     * Held as a float while latitude and longitude are doubles. Keep that in mind if you copy
     * values between them.
     */
    @Exposed
    @SerialName("distance")
    private float distance;

    /**
     * Every field is required here, and there is no no-argument constructor.
     */
    public LocationToZoneRequest(double latitude, double longitude, int count, String zoneType, float distance) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.count = count;
        this.zoneType = zoneType;
        this.distance = distance;
    }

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
        return "LocationToZoneRequest{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", count=" + count +
                ", zoneType=" + zoneType +
                ", distance=" + distance +
                '}';
    }
}
