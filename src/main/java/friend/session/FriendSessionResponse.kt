/*
 * Holds one friend session as Gson reads it from JSON, with each field mapped to the key in its
 * SerializedName annotation. The setters are private, so other code can read the values but not
 * change them.
 */
package friend.session

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FriendSessionResponse {
    @SerializedName("id")
    @Expose
    var sessionId: Int = 0
        private set

    @SerializedName("provinceId")
    @Expose
    private var provinceId: Int = 0

    @SerializedName("startTime")
    @Expose
    private var startTime: Long? = null

    @SerializedName("endTime")
    @Expose
    var endTime: Long? = null
        private set

    @SerializedName("cost")
    @Expose
    var cost: Double? = null
        private set

    @SerializedName("location")
    @Expose
    var location: String = ""
        private set

    @SerializedName("licensePlate")
    @Expose
    var licensePlate: String = ""
        private set

    @SerializedName("portalUser")
    @Expose
    private var portalUser: String = ""

    @SerializedName("accessCode")
    @Expose
    var accessCode: String? = null
        private set

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    /**
     * Subtracts now from endTime, so both must use the same units. For example, endTime 5000 and
     * now 3000 give 2000. Throws NullPointerException when the response had no endTime.
     */
    fun remainingTime(now: Long): Long {
        return endTime!! - now
    }

    /**
     * The text includes the private provinceId, startTime and portalUser fields. It is labelled
     * CheckFriendSessionResponse, and the quoted values are wrapped in single quotes.
     */
    override fun toString(): String {
        return "CheckFriendSessionResponse{" +
                "friendSessionId=" + sessionId +
                ", friendSessionLocation='" + location + '\''.toString() +
                ", friendSessionPlate='" + licensePlate + '\''.toString() +
                ", friendSessionProvinceId=" + provinceId +
                ", friendSessionStartTime=" + startTime +
                ", friendSessionEndTime=" + endTime +
                ", friendSessionPortalUser='" + portalUser + '\''.toString() +
                ", friendSessionCost='" + cost + '\''.toString() +
                '}'.toString()
    }
}
