/*
 * Holds one coupon's deal title, description, code and expiry date as Gson reads them from JSON.
 * Every field stays a plain string, including the expiry date.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Coupon: Serializable {
    @SerializedName("dealtitle")
    @Expose
    var dealTitle: String = ""
        private set

    @SerializedName("dealdescription")
    @Expose
    var dealDescription: String = ""
        private set

    @SerializedName("couponCode")
    @Expose
    var couponCode: String = ""
        private set

    @SerializedName("expirydate")
    @Expose
    var expiryDate: String = ""
        private set

    @SerializedName("test")
    @Expose
    private var testValue: String = ""
}
