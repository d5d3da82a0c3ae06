package com.syvazo.commondata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads keys of a JSON object: a missing string or int gives "" or 0, a missing object throws.
 */
public class JsonUtil {

    public static JSONObject getJSONObject(JSONObject obj, String key) throws JSONException {
        // Throws JSONException when the key is missing or does not hold an object.
        return obj.getJSONObject(key);
    }

    public static String getString(JSONObject obj, String key) {
        // A number stored here comes back as its text.
        return obj.optString(key, "");
    }

    public static int getInt(JSONObject obj, String key) {
        // A numeric string such as "12" also parses. Anything else gives 0.
        return obj.optInt(key, 0);
    }
}
