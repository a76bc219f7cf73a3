/*
 * Carries the card set-up body: amount, ticket, token and type, all sent under their own JSON
 * names. Only the constructors set them, and the getters read them back.
 */
package app.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Saves the card that the Moneris page tokenised.
 */
public class CardSetUpRequest {

    /**
     * A double, so fractional values such as 1.50 go out as JSON numbers.
     */
    @Expose
    @SerializedName("amount")
    private double amount;

    @Expose
    @SerializedName("ticket")
    private String ticket;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("type")
    private String type;

    public CardSetUpRequest() {
    }

    public CardSetUpRequest(double amount, String ticket, String token, String type) {
        this.amount = amount;
        this.ticket = ticket;
        this.token = token;
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public String getTicket() {
        return ticket;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }
}
