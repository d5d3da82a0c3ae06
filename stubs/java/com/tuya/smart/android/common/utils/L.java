package com.tuya.smart.android.common.utils;

import android.util.Log;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class L {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void mqtt(String tag, String msg) {
        d(tag, msg);
    }

    public static void logToServer(String type, String msg) {
        i(type, msg);
    }

    public static boolean getLogStatus() {
        return true;
    }

    /** Logs go to the system log only; there is no local file to flush. */
    public static void writeLocal() {
    }
}
