/*
 * Gson model for one zone: @SerializedName maps the JSON keys code, id and name onto the fields,
 * which are read through getters only.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZoneInfo {

    @Expose
    @SerializedName("code")
    private String zoneCode;
    @Expose
    @SerializedName("id")
    private int zoneId;
    @Expose
    @SerializedName("name")
    private String zoneName;

    public String getZoneCode() {
        return zoneCode;
    }

    public int getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    /**
     * Returns the name alone, so string conversion shows null when the JSON had no name.
     */
    @Override
    public String toString() {
        return zoneName;
    }
}
