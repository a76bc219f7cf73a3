/*
 * Holds the single success flag that Gson reads from a JSON reply's "success" key.
 * DataManager.verifyEmail emits this type.
 */
package app.datasource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericPasswordResponse {

    @Expose
    @SerializedName("success")
    boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "GenericPasswordResponse{" +
                "isSuccess=" + success +
                '}';
    }
}
