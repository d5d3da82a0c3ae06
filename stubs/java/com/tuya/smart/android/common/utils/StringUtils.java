package com.tuya.smart.android.common.utils;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class StringUtils {
    /** Null-safe substring with both ends clamped to the string. */
    public static String substring(String s, int start, int end) {
        if (s == null) return null;
        end = Math.min(end, s.length());
        start = Math.max(0, Math.min(start, end));
        return s.substring(start, end);
    }
}
