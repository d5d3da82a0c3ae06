package com.syvazo.dinsaferpush.core;

import android.util.Log;

/**
 * Push SDK log; debug and verbose lines are written only when isDebug is set (enableDebug).
 */
public final class DLog {

    /**
     * Off by default. enableDebug switches it on.
     */
    public static boolean isDebug = false;

    public static void v(String tag, String msg) {
        if (isDebug) {
            // String.valueOf writes a null msg as the text "null".
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        // Errors are always written, whatever isDebug is.
        Log.e(tag, String.valueOf(msg));
    }
}
