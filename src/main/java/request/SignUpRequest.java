/*
 * Body of a sign-up call, serialized by Gson under the names in the SerializedName annotations.
 * The full constructor fills every field in one call. The empty one leaves the strings null and
 * acceptedTerms false, and the getters only read back.
 */
package request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-up form of a new account.
 */
public class SignUpRequest {

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("requestId")
    private String requestId;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    /**
     * Gson by default writes no key for a null field, so an unset middle name or promo code is
     * absent from the body rather than sent as null.
     */
    @Expose
    @SerializedName("middleName")
    private String middleName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * A primitive, so it is always written, as false when not set.
     */
    @Expose
    @SerializedName("acceptedTerms")
    private boolean acceptedTerms;

    @Expose
    @SerializedName("promoCode")
    private String promoCode;

    @Expose
    @SerializedName("stateProvinceCode")
    private String stateProvinceCode;

    public SignUpRequest() {
    }

    /**
     * Arguments are positional and nine of the ten are strings, so a swapped pair such as
     * firstName and lastName still compiles and is sent under the wrong keys.
     */
    public SignUpRequest(String email, String requestId, String firstName, String middleName, String lastName, String password, String phoneNumber, boolean acceptedTerms, String promoCode, String stateProvinceCode) {
        this.email = email;
        this.requestId = requestId;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.password = password;
        this.phoneNumber = phoneNumber;
        this.acceptedTerms = acceptedTerms;
        this.promoCode = promoCode;
        this.stateProvinceCode = stateProvinceCode;
    }

    public String getEmail() {
        return email;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isAcceptedTerms() {
        return acceptedTerms;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getStateProvinceCode() {
        return stateProvinceCode;
    }
}
