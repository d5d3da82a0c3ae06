package com.syvazo.plugin.widget.util;

import android.util.Log;

public class Logger2 {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void log(String tag, String msg) { Log.i(tag, msg); }
    public static void logPoint(String msg) { Log.i("point", msg); }
}
