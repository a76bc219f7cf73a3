/*
 * Gson model for the status reply of the account and payment-profile calls. Fields are filled from
 * the JSON names in @SerializedName and read through getters only. A key missing from the reply
 * leaves its field null, or false for elmeLinEnabled.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status answer of the account and payment-profile calls, with the saved card when there is one.
 */
public class ApiStatusResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("transactionId")
    private String transactionId;

    @Expose
    @SerializedName("customerCode")
    private String customerCode;

    /**
     * Null, not an empty list, when the reply has no items key.
     */
    @Expose
    @SerializedName("items")
    private java.util.List<String> items;

    @Expose
    @SerializedName("cardId")
    private String cardId;

    /**
     * MonerisPresenterImpl treats a null or empty value as no saved card and shows a message
     * instead of the details.
     */
    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;

    @Expose
    @SerializedName("cardType")
    private String cardType;

    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;

    @Expose
    @SerializedName("elmeLinEnabled")
    private boolean elmeLinEnabled;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public java.util.List<String> getItems() {
        return items;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public boolean isElmeLinEnabled() {
        return elmeLinEnabled;
    }
}
