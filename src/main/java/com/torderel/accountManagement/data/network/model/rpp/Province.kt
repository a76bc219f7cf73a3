package com.torderel.accountManagement.data.network.model.rpp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Province {
    // It is unclear if it's the name or the code that's being sent in the application JSON.
    @Expose
    @SerializedName("name")
    var name: String = ""
        private set
    @Expose
    @SerializedName("id")
    var provinceId: String = ""
        private set
}
