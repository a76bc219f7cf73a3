package app.payment.request;

import app.annotations.Exposed;
import app.annotations.SerializedKey;

/**
 * Serialized under the key customerPhone, so renaming the field leaves the wire name unchanged.
 */
public class CustomerPhone {
    @Exposed
    @SerializedKey("customerPhone")
    private String customerPhone;

    public CustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }
}
