package com.tuya.smart.android.device.bean;

import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class SubDevGetDpBean {
    private String devId;
    private List<Integer> dpId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public List<Integer> getDpId() {
        return dpId;
    }

    public void setDpId(List<Integer> dpId) {
        this.dpId = dpId;
    }
}
