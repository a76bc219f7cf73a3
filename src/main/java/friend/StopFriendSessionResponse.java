/*
 * Gson model for a response carrying one integer id, read from the exposed "id" JSON field and
 * printable for debugging.
 */
package friend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopFriendSessionResponse {
    @Expose
    @SerializedName("id")
    private int id;

    public int getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "StopFriendSessionResponse{id=" + this.id + "}";
    }
}
