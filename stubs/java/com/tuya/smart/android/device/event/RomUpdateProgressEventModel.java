package com.tuya.smart.android.device.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class RomUpdateProgressEventModel {
    public String gwId;
    public String devId;
    public String progress;

    public String getGwId() {
        return gwId;
    }

    public String getDevId() {
        return devId;
    }

    public String getProgress() {
        return progress;
    }
}
