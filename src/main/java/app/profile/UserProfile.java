/*
 * Receives the profile as read-only values filled by Gson under the JSON names shown. There are no
 * setters; updates go out as a separate ProfileUpdateRequest, and SessionManager.updateProfile
 * answers with this type.
 */
package app.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile as the server returns it.
 */
public class UserProfile {

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Primitive boolean: an absent key reads as false, meaning not opted in.
     */
    @Expose
    @SerializedName("marketingOptIn")
    private boolean marketingOptIn;

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public boolean isMarketingOptIn() {
        return marketingOptIn;
    }
}
