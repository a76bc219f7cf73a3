/*
 * Holds a Gson-decoded address and its permits; JSON "id" is stored in the field address and JSON
 * "address" in addressId.
 */
package com.torderel.accountManagement.data.network.model.rpp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Represents an address with its permits.
 *
 */
class Address {
    @Expose
    @SerializedName("id")
    private var address: String = ""
    @Expose
    @SerializedName("address")
    private var addressId: String = ""

    var permits: List<Permit> = ArrayList() // zero or more permits

    fun getId(): String {
        return address
    }

    fun getAddress(): String {
        return addressId
    }

    /**
     * Prints the JSON "address" value, the same text getAddress returns.
     */
    override fun toString(): String {
        return addressId
    }
}
