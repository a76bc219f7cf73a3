/*
 * Carries an email and a feature name as a two-field JSON body; the empty constructor serves Gson
 * and the two-argument one serves callers.
 */
package app.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks the rating state of a user for a feature.
 */
public class TokenRequest {

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("featureName")
    private String featureName;

    public TokenRequest() {
    }

    public TokenRequest(String email, String featureName) {
        this.email = email;
        this.featureName = featureName;
    }

    public String getEmail() {
        return email;
    }

    public String getFeatureName() {
        return featureName;
    }
}
