/*
 * Keeps settings in one private SharedPreferences file, api_key_store, fetched through the
 * application context on each call. Readers return "", 0 or false for an absent key, and every
 * write uses commit, which writes synchronously.
 */
package com.syvazo.commondata;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.syvazo.SyvaZoApplication;
import com.syvazo.http.CryptoCodec;

/**
 * The app's key-value store. Put/Str/Num/Bool keep plain values; SPut/SGet keep a value (an object as
 * JSON) RC4-encrypted.
 */
public class ApiKeyStore {

    private static SharedPreferences prefs() {
        return SyvaZoApplication.getAppContext().getSharedPreferences("api_key_store", Context.MODE_PRIVATE);
    }

    private static String text(Object value) {
        // A String is stored as it is; anything else, a Long or Double included, becomes JSON text
        // through fastjson, so Put(k, 5L) stores the string "5".
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    public static void Put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, text(value));
        }
        editor.commit();
    }

    public static void SPut(String key, Object value) {
        prefs().edit().putString(key, CryptoCodec.encrypt(text(value))).commit();
    }

    public static String SGet(String key) {
        String value = prefs().getString(key, null);
        return value == null ? "" : CryptoCodec.decrypt(value);
    }

    public static String Str(String key) {
        // getAll returns any stored type as text, so an int 3 gives "3" here, where getString
        // would throw ClassCastException on a non-string.
        Object value = prefs().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static int Num(String key) {
        Object value = prefs().getAll().get(key);
        // Only values stored as Integer count, so a number saved as a string reads as 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    public static boolean Bool(String key) {
        return prefs().getBoolean(key, false);
    }

    public static boolean Exists(String key) {
        return prefs().contains(key);
    }

    public static void Delete(String key) {
        prefs().edit().remove(key).commit();
    }
}
