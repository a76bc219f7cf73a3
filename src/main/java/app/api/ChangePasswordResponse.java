/*
 * Holds the server's verdict on a password change; Gson fills both fields from "successful" and
 * "message", and a missing key leaves false or null.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a password change.
 */
public class ChangePasswordResponse {

    @Expose
    @SerializedName("successful")
    private boolean successful;

    @Expose
    @SerializedName("message")
    private String message;

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }
}
