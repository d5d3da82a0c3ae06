package com.tuya.smart.android.device.api.request;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class DpPublish {
    private String devId;
    private String dps;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDps() {
        return dps;
    }

    public void setDps(String dps) {
        this.dps = dps;
    }
}
