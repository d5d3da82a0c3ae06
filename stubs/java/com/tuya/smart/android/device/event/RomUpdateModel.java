package com.tuya.smart.android.device.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class RomUpdateModel {
    public enum RomStatus { UPDATING, UPDATED, ERROR }

    public String gwId;
    public String devId;
    public RomStatus status;

    public String getGwId() {
        return gwId;
    }

    public String getDevId() {
        return devId;
    }

    public RomStatus getStatus() {
        return status;
    }
}
