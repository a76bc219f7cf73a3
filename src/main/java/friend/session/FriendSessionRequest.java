/*
 * Gson request body for starting a session for a friend's vehicle, written under the JSON names
 * given in @SerializedName. Values are set only through the seven-argument constructor and read
 * through getters, since the class has no setters. The empty constructor leaves the numbers at
 * zero and the strings null.
 */
package friend.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Starts a session for a friend's vehicle; accessCode is the PIN the friend is given.
 */
public class FriendSessionRequest {

    @Expose
    @SerializedName("startTime")
    private long startTime;

    /**
     * Duration in whole hours only, because a long cannot carry part of an hour.
     */
    @Expose
    @SerializedName("durationInHours")
    private long durationInHours;

    @Expose
    @SerializedName("accountId")
    private int accountId;

    @Expose
    @SerializedName("licensePlate")
    private String licensePlate;

    @Expose
    @SerializedName("zoneNumber")
    private String zoneNumber;

    /**
     * Held as a double, so the amount is subject to binary floating-point rounding.
     */
    @Expose
    @SerializedName("amount")
    private double amount;

    @Expose
    @SerializedName("accessCode")
    private String accessCode;

    public FriendSessionRequest() {
    }

    public FriendSessionRequest(long startTime, long durationInHours, int accountId, String licensePlate, String zoneNumber, double amount, String accessCode) {
        this.startTime = startTime;
        this.durationInHours = durationInHours;
        this.accountId = accountId;
        this.licensePlate = licensePlate;
        this.zoneNumber = zoneNumber;
        this.amount = amount;
        this.accessCode = accessCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDurationInHours() {
        return durationInHours;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getZoneNumber() {
        return zoneNumber;
    }

    public double getAmount() {
        return amount;
    }

    public String getAccessCode() {
        return accessCode;
    }
}
