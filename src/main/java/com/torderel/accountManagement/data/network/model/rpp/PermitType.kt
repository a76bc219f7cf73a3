package com.torderel.accountManagement.data.network.model.rpp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This class retains the code and id of a
 * permit type option.
 *
 */
class PermitType {
    @Expose
    @SerializedName("code")
    var code: String = ""
        private set
    @Expose
    @SerializedName("id")
    var typeId: String = ""
        private set
}
