package app.error;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed request, as FeedbackPresenter.handleApiError reads it: an "error" field
 * that is either plain text or itself JSON with a "message".
 */
public class ErrorResponse {

    @Expose
    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }

    /**
     * The "error" text parsed as JSON.
     */
    public static class ErrorDetail {

        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
