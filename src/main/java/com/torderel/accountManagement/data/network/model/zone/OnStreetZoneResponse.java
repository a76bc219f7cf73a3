/*
 * Gson model for an on-street zone, holding a location label and the start and end points of a
 * street segment. The coordinates are kept as strings exactly as the JSON supplies them, so
 * callers must parse them before doing any numeric work.
 */
package com.torderel.accountManagement.data.network.model.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnStreetZoneResponse {

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("start_lng")
    private String startLng;

    @Expose
    @SerializedName("start_lat")
    private String startLat;

    @Expose
    @SerializedName("end_lng")
    private String endLng;

    @Expose
    @SerializedName("end_lat")
    private String endLat;

    /**
     * The no-argument constructor leaves every field null until the setters or Gson fill them in.
     */
    public OnStreetZoneResponse() {

    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public String getLocation() {
        return location;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    /**
     * Takes the longitude before the latitude for each end, in the same order as the fields are
     * declared. Callers must pass the arguments in that order, because all five parameters are
     * Strings and the compiler cannot catch a swap.
     */
    public OnStreetZoneResponse(String location, String startLng, String startLat, String endLng, String endLat) {
        this.location = location;
        this.startLng = startLng;
        this.startLat = startLat;
        this.endLng = endLng;
        this.endLat = endLat;
    }
}
