/*
 * Gson model of one parking-session row in the account report, read through getters only.
 * startTime and endTime arrive as long values and amountPaid as a double. Keys missing from the
 * JSON leave the numbers at zero and the strings null.
 */
package models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One parking session line of the account report.
 */
public class ReportItem {

    @Expose
    @SerializedName("zoneNumber")
    private String zoneNumber;

    @Expose
    @SerializedName("zoneAddress")
    private String zoneAddress;

    @Expose
    @SerializedName("startTime")
    private long startTime;

    @Expose
    @SerializedName("endTime")
    private long endTime;

    @Expose
    @SerializedName("amountPaid")
    private double amountPaid;

    @Expose
    @SerializedName("source")
    private String source;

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

    public double getAmountPaid() {
        return amountPaid;
    }

    public String getSource() {
        return source;
    }
}
