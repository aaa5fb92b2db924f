package common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** Puts a payload's head and its records into one JSON text. */
public final class Serializer {

    public String serialize(String head, List<String> records) throws JSONException {
        return new JSONObject().put("head", head).put("logs", new JSONArray(records)).toString();
    }
}
