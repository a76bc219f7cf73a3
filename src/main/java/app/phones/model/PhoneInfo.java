/*
 * Receives the stored phone after an add or update, together with a status code and the server's
 * message or error text. Gson fills it through the empty constructor, and the seven-argument
 * constructor sets every field at once.
 */
package app.phones.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to adding or updating a phone: the stored phone.
 */
public class PhoneInfo {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("nickname")
    private String nickname;

    @Expose
    @SerializedName("accountId")
    private int accountId;

    /**
     * An int code whose meaning comes from the server; it reads 0 when the key is missing.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("error")
    private String error;

    public PhoneInfo() {
    }

    /**
     * Argument order follows the field order: id, phoneNumber, nickname, accountId, status,
     * message, error.
     */
    public PhoneInfo(int id, String phoneNumber, String nickname, int accountId, int status, String message, String error) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.nickname = nickname;
        this.accountId = accountId;
        this.status = status;
        this.message = message;
        this.error = error;
    }

    public int getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAccountId() {
        return accountId;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
