package app.datasource;

import app.serialization.JsonExposed;
import app.serialization.JsonField;

/**
 * Only the "success" field is mapped. An unset boolean defaults to false, so a reply that never
 * sets it reads as failure.
 */
public class GenericPasswordResponse {

    @JsonExposed
    @JsonField("success")
    boolean success;

    public boolean getSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "GenericPasswordResponse{" +
                "isSuccess=" + success +
                '}';
    }
}
