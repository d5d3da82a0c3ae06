package com.tuya.smart.android.device.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class DevUpdateEventModel {
    private String devId;
    private String gwId;

    public DevUpdateEventModel(String gwId, String devId) {
        this.gwId = gwId;
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }
}
