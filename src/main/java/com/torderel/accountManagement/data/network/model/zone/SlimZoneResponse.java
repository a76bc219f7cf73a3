/*
 * Lightweight zone model with a number, a parking type and a list of two-dimensional points. Both
 * it and its nested Coordinates implement Serializable, so a whole object can be written out by
 * Java serialization. isAccessibleZone derives a flag from the parking type text.
 */
package com.torderel.accountManagement.data.network.model.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the list held in mCoordinates, so the concrete List
 * implementation must itself be serializable for writing to succeed.
 */
public class SlimZoneResponse implements Serializable {
    @Expose
    @SerializedName("zoneNumber")
    private String mZoneNumber;

    @Expose
    @SerializedName("coordinates")
    private List<Coordinates> mCoordinates;

    @Expose
    @SerializedName("parkingType")
    private String mParkingType;

    public SlimZoneResponse(String zoneNumber, List<Coordinates> coordinates, String parkingType) {
        mZoneNumber = zoneNumber;
        mCoordinates = coordinates;
        mParkingType = parkingType;
    }

    public List<Coordinates> getCoordinates() {
        return mCoordinates;
    }

    public String getParkingType() {
        return mParkingType;
    }

    public String getZoneNumber() {
        return mZoneNumber;
    }

    /**
     * Compares case-insensitively against the text "Handicapped Zone", so a value like
     * "handicapped zone" also returns true. The parking type must not be null, because the call is
     * made on the value from getParkingType.
     */
    public boolean isAccessibleZone() {
        return getParkingType().equalsIgnoreCase("Handicapped Zone");
    }

    public void setCoordinates(List<Coordinates> mCoordinates) {
        this.mCoordinates = mCoordinates;
    }

    public void setParkingType(String mParkingType) {
        this.mParkingType = mParkingType;
    }

    public void setZoneNumber(String mZoneNumber) {
        this.mZoneNumber = mZoneNumber;
    }

    @Override
    public String toString() {
        // Ends with a newline so that a list of these objects prints one zone per line.
        return "SlimZoneResponse{" +
                "zoneNumber='" + getZoneNumber() + '\'' +
                ",coordinates={" + getCoordinates() +
                "},parkingType='" + getParkingType() + '\'' +
                '}' + '\n';
    }

    /**
     * Two-dimensional point with x and y only; unlike LocationToZoneResponse.Coordinates it has no
     * z value.
     */
    public static class Coordinates implements Serializable {

        @Expose
        @SerializedName("x")
        private double mX;

        @Expose
        @SerializedName("y")
        private double mY;

        public Coordinates(double x, double y) {
            mX = x;
            mY = y;
        }

        public double getX() {
            return mX;
        }

        public double getY() {
            return mY;
        }

        public void setX(double x) {
            mX = x;
        }

        public void setY(double y) {
            mY = y;
        }

        @Override
        public String toString() {
            return "Coordinates{" +
                    "x=" + mX +
                    ", y=" + mY +
                    '}';
        }
    }
}
