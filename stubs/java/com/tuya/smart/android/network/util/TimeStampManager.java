package com.tuya.smart.android.network.util;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TimeStampManager {
    private static final TimeStampManager INSTANCE = new TimeStampManager();

    public static TimeStampManager instance() {
        return INSTANCE;
    }

    /** Seconds since the epoch. */
    public int getCurrentTimeStamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
