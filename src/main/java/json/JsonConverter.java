package json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Turns stored objects to and from JSON text with Gson. Null or empty text, and text that is not
 * valid JSON for the type, read back as null.
 */
public class JsonConverter {

    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return value == null ? null : gson.toJson(value);
    }

    public <T> T deserialize(String json, Class<T> type) {
        if (json == null || json.isEmpty()) return null;
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
