/*
 * Request body for a mobile payment, carrying five strings that Gson serializes under keys equal
 * to the field names. All values are set in the constructor and exposed only through getters; the
 * class has no setters.
 */
package app.payment.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobilePaymentRequest {

    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    @Expose
    @SerializedName("zoneNumber")
    private String zoneNumber;

    @Expose
    @SerializedName("deviceRegistrationToken")
    private String deviceRegistrationToken;

    @Expose
    @SerializedName("selectedVenue")
    private String selectedVenue;

    @Expose
    @SerializedName("action")
    private String action;

    /**
     * Arguments are mobile number, zone, registration token, venue and action, all strings, so
     * swapped arguments still compile.
     */
    public MobilePaymentRequest(String mobileNumber, String zoneNumber, String deviceRegistrationToken, String selectedVenue, String action) {
        this.mobileNumber = mobileNumber;
        this.zoneNumber = zoneNumber;
        this.deviceRegistrationToken = deviceRegistrationToken;
        this.selectedVenue = selectedVenue;
        this.action = action;
    }


    public String getAction() {
        return action;
    }

    public String getDeviceRegistrationToken() {
        return deviceRegistrationToken;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getSelectedVenue() {
        return selectedVenue;
    }

    public String getZoneNumber() {
        return zoneNumber;
    }
}
