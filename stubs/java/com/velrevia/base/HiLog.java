// Stand-in for the camera SDK's log helper (com.velrevia, not served by any registry): writes to android.util.Log.
package com.velrevia.base;

import android.util.Log;

public class HiLog {
    public static void e(String msg) {
        Log.d("HiLog", String.valueOf(msg));
    }
}
