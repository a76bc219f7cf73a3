/*
 * Receives the login answer as read-only values that Gson fills by field name. No setters or
 * explicit constructors are declared, so only deserialization populates it. An absent key leaves
 * numeric fields at 0 and booleans at false, so a missing validation flag reads as not validated.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login answer: the session values AppSessionRepository.saveSession stores (accessToken, expiry time,
 * company id, current user name, RPP and OAuth tokens, and the GarvaLin/password validation flags).
 */
public class FeedbackResponse {

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    /**
     * Kept as a long so values beyond the int range (about 2.1 billion) fit without overflow.
     */
    @Expose
    @SerializedName("expires")
    private long expires;

    @Expose
    @SerializedName("companyId")
    private int companyId;

    @Expose
    @SerializedName("currentUserName")
    private String currentUserName;

    @Expose
    @SerializedName("rppToken")
    private String rppToken;

    @Expose
    @SerializedName("oauthToken")
    private String oauthToken;

    @Expose
    @SerializedName("validatedGarvaLin")
    private boolean validatedGarvaLin;

    @Expose
    @SerializedName("validatedPassword")
    private boolean validatedPassword;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpires() {
        return expires;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public String getRppToken() {
        return rppToken;
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public boolean hasValidatedGarvaLin() {
        return validatedGarvaLin;
    }

    public boolean hasValidatedPassword() {
        return validatedPassword;
    }
}
