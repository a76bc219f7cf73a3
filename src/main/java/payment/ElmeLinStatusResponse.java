/*
 * Status answer read by Gson; the status stays a string, so callers compare its text.
 */
package payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ElmeLin status: "true" when active.
 */
public class ElmeLinStatusResponse {

    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
