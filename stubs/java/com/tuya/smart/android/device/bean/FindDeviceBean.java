package com.tuya.smart.android.device.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class FindDeviceBean {
    private String gwId;
    private boolean newVersion;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }
}
