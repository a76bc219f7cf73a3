package com.torderel.accountManagement.data.network.model.rpp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Holds textual information about the user and his account.
 *
 */
class UserInfo {
    // Username
    @Expose
    @SerializedName("username")
    var username: String = ""
        /**
         * Only Gson sets this; it stays empty when "username" is absent.
         */
        private set
}
