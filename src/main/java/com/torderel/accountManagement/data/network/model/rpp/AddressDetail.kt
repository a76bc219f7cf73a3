/*
 * Wraps the zone from JSON key "rppZone"; an empty RppZone stays if that key is missing.
 */
package com.torderel.accountManagement.data.network.model.rpp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressDetail {
    // must not be nullable
    @Expose
    @SerializedName("rppZone")
    private var rppZone: RppZone = RppZone()
}
