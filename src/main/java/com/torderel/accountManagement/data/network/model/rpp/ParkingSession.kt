/*
 * Carries one parking session that Gson decodes from JSON: plate, province, and activation and
 * deactivation times. Every field but province is a raw string. Setters are private, so outside
 * code can only read these values.
 */
package com.torderel.accountManagement.data.network.model.rpp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A ParkingSession decoded from JSON.
 *
 */
class ParkingSession {
    @Expose
    @SerializedName("id")
    var sessionId: String = ""
        private set
    @Expose
    @SerializedName("licensePlate")
    var licensePlate: String = ""
        private set
    @Expose
    @SerializedName("activationDateTime")
    var activationDateTime: String = ""
        private set
    /**
     * Private with no getter, so only Gson or this class can reach this value.
     */
    @Expose
    @SerializedName("estimatedDeactivationDateTime")
    private var estimatedDeactivationDateTime: String = ""
    @Expose
    @SerializedName("deactivationDateTime")
    var deactivationDateTime: String = ""
        private set
    @Expose
    @SerializedName("province")
    var province: Province = Province()
        private set

}
