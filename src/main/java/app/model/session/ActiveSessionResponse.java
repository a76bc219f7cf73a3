/*
 * Receives the parking session in progress as Gson-filled fields with getters only; nothing here
 * computes or checks the values.
 */
package app.model.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's parking session in progress (times in epoch ms); accessCode may be null.
 */
public class ActiveSessionResponse {

    @Expose
    @SerializedName("zoneNumber")
    private String zoneNumber;

    @Expose
    @SerializedName("zoneAddress")
    private String zoneAddress;

    /**
     * The times are primitive longs, so a missing key reads as 0 rather than null. The difference
     * endTime minus startTime is in ms, for example 3,600,000 for one hour.
     */
    @Expose
    @SerializedName("startTime")
    private long startTime;

    @Expose
    @SerializedName("endTime")
    private long endTime;

    @Expose
    @SerializedName("accessCode")
    private String accessCode;

    public String getZoneNumber() {
        return zoneNumber;
    }

    public String getZoneAddress() {
        return zoneAddress;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getAccessCode() {
        return accessCode;
    }
}
