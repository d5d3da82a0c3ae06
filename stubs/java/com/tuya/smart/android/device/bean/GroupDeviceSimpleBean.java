package com.tuya.smart.android.device.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class GroupDeviceSimpleBean {
    private String devId;
    private String gwId;

    public GroupDeviceSimpleBean() {
    }

    public GroupDeviceSimpleBean(String devId, String gwId) {
        this.devId = devId;
        this.gwId = gwId;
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
