/*
 * Gson request body that carries a single zoneNumber under the JSON key "zoneNumber", with the
 * value stored and read unchanged.
 */
package com.torderel.accountManagement.data.network.model.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZoneRequest {

    @Expose
    @SerializedName("zoneNumber")
    private String zoneNumber;

    public ZoneRequest(String zoneNumber) {
        this.zoneNumber = zoneNumber;
    }

    public String getZoneNumber() {
        return zoneNumber;
    }

    public void setZoneNumber(String zoneNumber) {
        this.zoneNumber = zoneNumber;
    }
}
