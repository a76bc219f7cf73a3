/*
 * Carries one answer to the rating prompt: email, action and featureName, each sent under its own
 * JSON name.
 */
package app.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Records the user's answer to the rating prompt.
 */
public class RatingSubmission {

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * A plain String. RatingAction names such as RATE, LATER or NEVER fit it, but nothing here
     * restricts the value.
     */
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("featureName")
    private String featureName;

    public RatingSubmission() {
    }

    public RatingSubmission(String email, String action, String featureName) {
        this.email = email;
        this.action = action;
        this.featureName = featureName;
    }

    public String getEmail() {
        return email;
    }

    public String getAction() {
        return action;
    }

    public String getFeatureName() {
        return featureName;
    }
}
