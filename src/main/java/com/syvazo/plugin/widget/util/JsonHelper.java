/*
 * Checks a key without failing on null: a null object has no keys.
 */
package com.syvazo.plugin.widget.util;

import org.json.JSONObject;

public class JsonHelper {
    public static boolean has(JSONObject obj, String key) {
        return obj != null && obj.has(key);
    }
}
