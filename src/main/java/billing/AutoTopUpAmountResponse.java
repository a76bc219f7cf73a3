/*
 * Gson model that reads the JSON "amount" field as a string, which getAmount returns unchanged.
 */
package billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The automatic top-up amount.
 */
public class AutoTopUpAmountResponse {

    @Expose
    @SerializedName("amount")
    private String amount;

    public String getAmount() {
        return amount;
    }
}
