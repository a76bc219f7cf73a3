/*
 * Gson model for one zone returned by a location-to-zone lookup. It carries the zone number, type,
 * address, distance and a polygon of Coordinates. Attributes wraps a single description under an
 * uppercase key. intervalDescriptions is typed as Object, so its JSON shape is passed through
 * without a fixed model. All of the nested types are plain holders with getters and setters.
 */
package com.torderel.accountManagement.data.network.model.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationToZoneResponse {

    @Expose
    @SerializedName("zoneNumber")
    private String zoneNumber;

    @Expose
    @SerializedName("zoneType")
    private String zoneType;

    @Expose
    @SerializedName("coordinates")
    private List<Coordinates> coordinates;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * The JSON key is "distanceInMeter" without the s, while the Java field is distanceInMeters.
     * Renaming the key would stop the value from being read, and it would then stay 0.0.
     */
    @Expose
    @SerializedName("distanceInMeter")
    private double distanceInMeters;

    @Expose
    @SerializedName("attributes")
    private Attributes attributes;

    /**
     * Because this field is typed as Object, Gson fills it with generic values such as maps,
     * lists, strings, numbers or booleans, so callers must check the runtime type before using it.
     */
    @Expose
    @SerializedName("intervalDescriptions")
    private Object intervalDescription;

    /**
     * Stores the list and attribute objects by reference, without copying them.
     */
    public LocationToZoneResponse(String zoneNumber, String zoneType, List<Coordinates> coordinates, String address, double distanceInMeters, Attributes attributes, Object intervalDescription) {
        this.zoneNumber = zoneNumber;
        this.zoneType = zoneType;
        this.coordinates = coordinates;
        this.address = address;
        this.distanceInMeters = distanceInMeters;
        this.attributes = attributes;
        this.intervalDescription = intervalDescription;
    }

    public String getAddress() {
        return address;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also alter this response.
     */
    public List<Coordinates> getCoordinates() {
        return coordinates;
    }

    public double getDistanceInMeters() {
        return distanceInMeters;
    }

    public Object getIntervalDescription() {
        return intervalDescription;
    }

    public String getZoneNumber() {
        return zoneNumber;
    }

    public String getZoneType() {
        return zoneType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setCoordinates(List<Coordinates> coordinates) {
        this.coordinates = coordinates;
    }

    public void setDistanceInMeters(double distanceInMeters) {
        this.distanceInMeters = distanceInMeters;
    }

    public void setIntervalDescription(Object intervalDescription) {
        this.intervalDescription = intervalDescription;
    }

    public void setZoneNumber(String zoneNumber) {
        this.zoneNumber = zoneNumber;
    }

    public void setZoneType(String zoneType) {
        this.zoneType = zoneType;
    }

    @Override
    public String toString() {
        // Debug string that prints the coordinates list through each Coordinates.toString.
        return "LocationToZoneResponse{" +
                "zoneNumber='" + zoneNumber + '\'' +
                ", coordinates=" + coordinates +
                ", address='" + address + '\'' +
                ", distanceInMeters=" + distanceInMeters +
                ", attributes=" + attributes +
                ", intervalDescription=" + intervalDescription +
                '}';
    }

    /**
     * Reads the JSON key "DESCRIPTION" in uppercase into the description field.
     */
    public class Attributes {

        @Expose
        @SerializedName("DESCRIPTION")
        private String description;

        public Attributes(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @Override
        public String toString() {
            return "Attributes{" +
                    "description='" + description + '\'' +
                    '}';
        }
    }

    /**
     * A single vertex of the zone shape, with x, y and z as doubles. Any of them that is missing
     * from the JSON stays 0.0.
     */
    public static class Coordinates {

        @Expose
        @SerializedName("x")
        private double x;

        @Expose
        @SerializedName("y")
        private double y;

        @Expose
        @SerializedName("z")
        private double z;

        public Coordinates(double x, double y, double z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public double getZ() {
            return z;
        }

        public void setX(double x) {
            this.x = x;
        }

        public void setY(double y) {
            this.y = y;
        }

        public void setZ(double z) {
            this.z = z;
        }

        @Override
        public String toString() {
            return "Coordinates{" +
                    "x=" + x +
                    ", y=" + y +
                    ", z=" + z +
                    '}';
        }
    }
}
