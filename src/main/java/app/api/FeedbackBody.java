/*
 * Carries login credentials as a two-field JSON body under "username" and "password"; Gson uses
 * the empty constructor when reading, and callers use the two-argument one.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login body: user name (email) and password.
 */
public class FeedbackBody {

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("password")
    private String password;

    public FeedbackBody() {
    }

    public FeedbackBody(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
