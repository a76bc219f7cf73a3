package com.torderel.accountManagement.data.network.model.lowbalanceemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A low-balance threshold the user can choose: its id and amount.
 */
public class LowBalanceDataResponse {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("value")
    private int value;

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }

    /**
     * State of a low-balance notification (code and name).
     */
    public static class Status {

        @Expose
        @SerializedName("code")
        private String code;

        @Expose
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
