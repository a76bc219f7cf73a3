/*
 * Builds the JSON body for a profile update; all six fields are @Expose'd under their own names.
 * The full constructor sets every field at once and the getters only read them. There are no
 * setters, so a change means building a new object.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a profile update: names, contact and the marketing opt-in.
 */
public class ProfileUpdateRequest {

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * A primitive boolean, so a request built with the empty constructor sends false rather than
     * null.
     */
    @Expose
    @SerializedName("marketingOptIn")
    private boolean marketingOptIn;

    public ProfileUpdateRequest() {
    }

    /**
     * Takes the values in field order. firstName and lastName are both Strings, so swapping them
     * still compiles.
     */
    public ProfileUpdateRequest(String firstName, String lastName, String phoneNumber, String address, String email, boolean marketingOptIn) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.email = email;
        this.marketingOptIn = marketingOptIn;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public boolean isMarketingOptIn() {
        return marketingOptIn;
    }
}
