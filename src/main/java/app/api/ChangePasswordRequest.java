/*
 * Carries a password-change request as a Gson-mapped body. Every field is @Expose'd under the JSON
 * key of the same name, so a Gson built with excludeFieldsWithoutExposeAnnotation still writes all
 * five. The empty constructor lets Gson create it reflectively, the full constructor sets every
 * value at once, and the getters only read them back.
 */
package app.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Changes the signed-in user's password.
 */
public class ChangePasswordRequest {

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("organization")
    private int organization;

    @Expose
    @SerializedName("oldPassword")
    private String oldPassword;

    @Expose
    @SerializedName("newPassword")
    private String newPassword;

    @Expose
    @SerializedName("confirmPassword")
    private String confirmPassword;

    public ChangePasswordRequest() {
    }

    /**
     * Stores the arguments as given; nothing here checks that newPassword equals confirmPassword,
     * so both are sent to the server.
     */
    public ChangePasswordRequest(String userName, int organization, String oldPassword, String newPassword, String confirmPassword) {
        this.userName = userName;
        this.organization = organization;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    public String getUserName() {
        return userName;
    }

    public int getOrganization() {
        return organization;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }
}
