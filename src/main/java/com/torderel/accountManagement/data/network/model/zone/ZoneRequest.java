package com.torderel.accountManagement.data.network.model.zone;

import aa.Exposed;
import aa.SerialName;

/**
 * Request body that identifies a zone by its number alone.
 */
public class ZoneRequest {

    @Exposed
    @SerialName("zoneNumber")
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
