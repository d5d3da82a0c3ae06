package com.tuya.smart.android.common.utils;

import android.content.Context;

import java.util.Date;
import java.util.Locale;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TuyaUtil {
    /** True when the version string is at least the given version. */
    public static boolean checkPvVersion(String pv, float version) {
        try {
            return pv != null && Float.parseFloat(pv) >= version;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean checkBvVersion(String bv, float version) {
        return checkPvVersion(bv, version);
    }

    public static String getString(String key, String defaultText) {
        return defaultText;
    }

    public static String formatDate(long time, String pattern) {
        return new java.text.SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    public static int stringToInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getApplicationName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
