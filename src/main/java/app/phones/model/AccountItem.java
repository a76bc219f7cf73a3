/*
 * Receives one phone entry from the server as read-only fields filled by Gson.
 */
package app.phones.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the account's registered phones.
 */
public class AccountItem {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("accountId")
    private int accountId;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("nickname")
    private String nickname;

    public int getId() {
        return id;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns only the phone number, so any view that renders items through toString shows the
     * number, not the nickname or id.
     */
    @Override
    public String toString() {
        return phoneNumber;
    }
}
