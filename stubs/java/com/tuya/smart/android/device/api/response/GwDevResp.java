package com.tuya.smart.android.device.api.response;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class GwDevResp {
    private String gwId;
    private String meshId;
    private boolean isOnline;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
}
