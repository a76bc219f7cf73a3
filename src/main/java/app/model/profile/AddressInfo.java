/*
 * Receives the stored mailing address as a single string that Gson reads from the "address" key.
 */
package app.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account's mailing address as stored.
 */
public class AddressInfo {

    @Expose
    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }
}
