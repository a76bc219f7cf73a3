package app.payment.request;

import app.annotations.Exposed;
import app.annotations.SerializedKey;

/**
 * Request body of five strings. Each field is written under the key in its SerializedKey, so
 * renaming a field does not change the wire format.
 */
public class MobilePaymentRequest {

    @Exposed
    @SerializedKey("mobileNumber")
    private String mobileNumber;

    @Exposed
    @SerializedKey("zoneNumber")
    private String zoneNumber;

    @Exposed
    @SerializedKey("deviceRegistrationToken")
    private String deviceRegistrationToken;

    @Exposed
    @SerializedKey("selectedVenue")
    private String selectedVenue;

    @Exposed
    @SerializedKey("action")
    private String action;

    /**
     * Arguments are stored as given; no null or format checks are made here.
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
