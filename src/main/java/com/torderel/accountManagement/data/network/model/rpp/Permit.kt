package com.torderel.accountManagement.data.network.model.rpp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A {@code Permit} object is decoded from JSON.
 * An {@code Address} holds a list of these objects.
 *
 */
class Permit {
    @Expose
    @SerializedName("permitTypeId")
    var permitTypeId: String = ""
        private set
    @Expose
    @SerializedName("permitId")
    var permitId: String = ""
    /**
     * Unlike the other fields, this one has a public setter.
     */
    @Expose
    @SerializedName("parkingSessions")
    var parkingSessions: Array<ParkingSession> = arrayOf()
        private set
    @Expose
    @SerializedName("permitNumber")
    var permitNumber: String = ""
        private set
    @Expose
    @SerializedName("expiryDate")
    var expiryDate: String = ""
        private set

    var permitCheckSessions: PermitCheckSessions = PermitCheckSessions()

}
