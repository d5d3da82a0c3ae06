package com.tuya.smart.android.device.utils;

import android.content.Context;
import android.content.SharedPreferences;
import com.tuya.smart.sdk.TuyaSdk;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** The SDK's own small key-value settings. */
public class PreferencesUtil {
    private static SharedPreferences prefs() {
        return TuyaSdk.getApplication().getSharedPreferences("iot_sdk_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
