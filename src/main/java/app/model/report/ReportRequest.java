/*
 * Carries an account-report request as five string fields serialized under their own JSON names.
 * Dates and format are plain strings, so their layout and allowed values are whatever the server
 * accepts. Nothing here parses or checks them.
 */
package app.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Period of an account report, where to send it and in which format.
 */
public class ReportRequest {

    @Expose
    @SerializedName("startDate")
    private String startDate;

    @Expose
    @SerializedName("endDate")
    private String endDate;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("format")
    private String format;

    public ReportRequest() {
    }

    /**
     * Argument order is startDate, endDate, email, phoneNumber, format. All are Strings, so a
     * swapped pair still compiles.
     */
    public ReportRequest(String startDate, String endDate, String email, String phoneNumber, String format) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.format = format;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFormat() {
        return format;
    }
}
