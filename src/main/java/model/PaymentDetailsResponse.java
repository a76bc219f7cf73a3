package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a checkout request: success flag (as text), the Moneris checkout id, the receipt reference and a message.
 */
public class PaymentDetailsResponse {

    @Expose
    @SerializedName("success")
    private String success;

    @Expose
    @SerializedName("checkout")
    private String checkout;

    @Expose
    @SerializedName("reference")
    private String reference;

    @Expose
    @SerializedName("message")
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getCheckout() {
        return checkout;
    }

    public String getReference() {
        return reference;
    }

    public String getMessage() {
        return message;
    }
}
