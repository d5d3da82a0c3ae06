package com.tuya.smart.android.device.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class DevInfoUpdateEventModel {
    private String devId;

    public DevInfoUpdateEventModel(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }
}
