package app.rating;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rating state of the user for a feature: one of DataManager.RatingStatus codes.
 */
public class RatingResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("featureName")
    private String featureName;

    public String getStatus() {
        return status;
    }

    public String getFeatureName() {
        return featureName;
    }
}
