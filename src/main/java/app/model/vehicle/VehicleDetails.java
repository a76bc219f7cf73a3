/*
 * Receives one vehicle as read-only values from Gson. provinceId is an int code rather than a
 * name, and id, being a primitive, reads as 0 when the JSON omits it.
 */
package app.model.vehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vehicle with its details.
 */
public class VehicleDetails {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("plate")
    private String plate;

    @Expose
    @SerializedName("nickname")
    private String nickname;

    @Expose
    @SerializedName("provinceId")
    private int provinceId;

    public int getId() {
        return id;
    }

    public String getPlate() {
        return plate;
    }

    public String getNickname() {
        return nickname;
    }

    public int getProvinceId() {
        return provinceId;
    }
}
