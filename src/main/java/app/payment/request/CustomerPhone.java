/*
 * Request body holding one customer phone number, serialized by Gson under the key customerPhone
 * and read back through its getter.
 */
package app.payment.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerPhone {
    @Expose
    @SerializedName("customerPhone")
    private String customerPhone;

    public CustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }
}
