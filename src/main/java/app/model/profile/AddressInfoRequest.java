/*
 * Sends a new mailing address as one "address" field. The empty constructor serves Gson, and the
 * one-argument constructor serves callers building the body.
 */
package app.model.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Changes the account's mailing address.
 */
public class AddressInfoRequest {

    @Expose
    @SerializedName("address")
    private String address;

    public AddressInfoRequest() {
    }

    public AddressInfoRequest(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
