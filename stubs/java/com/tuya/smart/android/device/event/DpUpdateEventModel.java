package com.tuya.smart.android.device.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class DpUpdateEventModel {
    private String devId;
    private String dp;

    public DpUpdateEventModel(String devId, String dp) {
        this.devId = devId;
        this.dp = dp;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }
}
