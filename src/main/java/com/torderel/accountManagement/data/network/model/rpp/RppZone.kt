/*
 * Holds a zone code that Gson reads from the JSON key "code"; it stays empty until set.
 */
package com.torderel.accountManagement.data.network.model.rpp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RppZone {

    // Zone code
    @Expose
    @SerializedName("code")
    private var zoneCode: String = ""
}
