package com.torderel.accountManagement.data.network.model.rpp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The parking sessions recorded against one permit, as checkPermitSessions returns them.
 */
class PermitCheckSessions {
    @Expose
    @SerializedName("parkingSessions")
    var parkingSessions: Array<ParkingSession> = arrayOf()
        private set
}
