/*
 * Receives one shape for several answers. Status, zone, cost and location describe the session,
 * cards lists card entries as plain strings, and message and error carry the server's text. Any of
 * the object fields may be null when a call leaves its key out.
 */
package app.payment.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to the mobile-payment and customer-phone calls: the session status (ParkingMessages), zone, cost, location and the cards on the account.
 */
public class CardListResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("zoneNumber")
    private String zoneNumber;

    /**
     * A primitive double, so a missing key reads as 0.0 rather than as absent.
     */
    @Expose
    @SerializedName("cost")
    private double cost;

    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("cards")
    private java.util.List<String> cards;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("error")
    private String error;

    public String getStatus() {
        return status;
    }

    public String getZoneNumber() {
        return zoneNumber;
    }

    public double getCost() {
        return cost;
    }

    public String getLocation() {
        return location;
    }

    public java.util.List<String> getCards() {
        return cards;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
