/*
 * Describes a company as Gson reads it from JSON, with each field keyed by its SerializedName name
 * and the setters private so other code cannot change them. Being Serializable, an instance can go
 * through Java serialization as a whole.
 */
package model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Company: Serializable {
    @SerializedName("name")
    @Expose
    var companyName: String = ""
        private set

    @SerializedName("address")
    @Expose
    var address: String = ""
        private set

    @SerializedName("email")
    @Expose
    private var email: String = ""

    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String = ""
        private set

    @SerializedName("website")
    @Expose
    var website: String = ""
        private set

    @SerializedName("status")
    @Expose
    private var status: String = ""

    @SerializedName("logo")
    @Expose
    var logo: String = ""
        private set

    @SerializedName("startDate")
    @Expose
    private var startDate: String = org.joda.time.DateTime.now().toString()

    @SerializedName("id")
    @Expose
    var id: String = ""
        private set

    @SerializedName("description")
    @Expose
    var description: String = ""
        private set

    @SerializedName("categoryDescription")
    @Expose
    var categoryDescription: String = ""
        private set

}
