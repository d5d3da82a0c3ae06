package com.tuya.smart.android.device.api.response;

import java.util.Map;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class DpResp {
    private String gwId;
    private String devId;
    private Map<String, Object> dps;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }
}
