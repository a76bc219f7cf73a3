/*
 * Holds only the server's message text, which Gson reads from the "message" key.
 */
package app.lookup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a plate lookup.
 */
public class LookupResponse {

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
