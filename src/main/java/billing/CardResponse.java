package billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The saved card (cardNumber is null when none is saved).
 */
public class CardResponse {

    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }
}
