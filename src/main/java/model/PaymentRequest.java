/*
 * Gson body for a payment, carrying the amount, the checkout transaction id, the phone and the
 * payment type under the JSON names in @SerializedName. Values are set only by the four-argument
 * constructor and read through getters. The empty constructor leaves a zero amount and null
 * strings.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payment of an amount, with the checkout transaction id, the phone and the payment type.
 */
public class PaymentRequest {

    @Expose
    @SerializedName("amount")
    private double amount;

    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("type")
    private String type;

    public PaymentRequest() {
    }

    public PaymentRequest(double amount, String transactionId, String mobile, String type) {
        this.amount = amount;
        this.transactionId = transactionId;
        this.mobile = mobile;
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }
}
