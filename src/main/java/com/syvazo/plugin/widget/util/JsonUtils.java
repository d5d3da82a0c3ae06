/*
 * Checks JSON shapes: whether a string parses as an object or an array, and whether an object
 * holds only ApiClient's time key, optionally beside one data entry.
 */
package com.syvazo.plugin.widget.util;

import com.syvazo.plugin.widget.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * With exactly two keys, one being the time key, it removes the time key from the caller's
     * object and returns the other value as text; for example, the time key plus data:[1] gives
     * "[1]". A lone time key returns the whole object as text, and any other shape returns an
     * empty string.
     */
    public static String checkIsOnlyGMSTimeAndData(JSONObject obj) {
        if (obj.length() == 2 && JsonHelper.has(obj, ApiClient.timeKey)) {
            obj.remove(ApiClient.timeKey);
            try {
                return obj.get(obj.keys().next()).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(obj.length() == 1 && JsonHelper.has(obj, ApiClient.timeKey)){
            return obj.toString();

        }
        return "";

    }


    public static boolean checkIsOnlyGMSTime(JSONObject obj) {
        if (obj.length() == 1 && JsonHelper.has(obj, ApiClient.timeKey)) {
            return true;
        }

        return false;
    }

    /**
     * Parses the string only to test it; the parsed result is discarded.
     */
    public static boolean checkIsJsonObject(String val) {
        try {
            JSONObject obj = new JSONObject(val);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    public static boolean checkIsJsonArray(String val) {
        try {
            JSONArray json = new JSONArray(val);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

}
