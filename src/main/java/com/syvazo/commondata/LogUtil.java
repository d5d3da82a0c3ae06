/*
 * Wraps android.util.Log and appends timestamped lines to the online log file at logFilePath.
 */
package com.syvazo.commondata;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Logcat helpers plus the online log file that CommonDataUtil uploads after each snapshot.
 * The application sets logFilePath at start.
 */
public class LogUtil {

    /**
     * SyvaZoApplication.onCreate replaces this relative default, so writes made before then use
     * this bare name.
     */
    public static String logFilePath = "online_log.txt";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logPoint(String msg) {
        Log.i("point", msg);
    }

    /**
     * synchronized so that concurrent lines do not interleave. Each line is the epoch
     * milliseconds, a space and the message. An IO failure is logged, not thrown.
     */
    public static synchronized void writeOnlineLog(String msg) {
        Log.i("online", msg);
        try (FileWriter writer = new FileWriter(logFilePath, true)) {
            writer.write(System.currentTimeMillis() + " " + msg + "\n");
        } catch (IOException e) {
            Log.e("online", "log file: " + e.getMessage());
        }
    }
}
