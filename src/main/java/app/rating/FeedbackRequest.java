/*
 * Carries feedback text for a feature, together with the user's email and a skipped flag, all sent
 * under their own JSON names.
 */
package app.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Feedback text sent from the rating prompt; skipped marks an empty final answer.
 */
public class FeedbackRequest {

    @Expose
    @SerializedName("feedback")
    private String feedback;

    @Expose
    @SerializedName("featureName")
    private String featureName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("skipped")
    private boolean skipped;

    public FeedbackRequest() {
    }

    /**
     * skipped is stored as given and is not derived from feedback, so the caller must set it to
     * mark an empty answer.
     */
    public FeedbackRequest(String feedback, String featureName, String email, boolean skipped) {
        this.feedback = feedback;
        this.featureName = featureName;
        this.email = email;
        this.skipped = skipped;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFeatureName() {
        return featureName;
    }

    public String getEmail() {
        return email;
    }

    public boolean isSkipped() {
        return skipped;
    }
}
