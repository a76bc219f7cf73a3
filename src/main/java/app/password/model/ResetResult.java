/*
 * Receives the outcome of a password-reset request: a success flag that reads false when the key
 * is absent, and a message.
 */
package app.password.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a password-reset request.
 */
public class ResetResult {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
