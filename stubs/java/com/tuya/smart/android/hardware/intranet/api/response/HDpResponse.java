package com.tuya.smart.android.hardware.intranet.api.response;

import java.util.Map;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class HDpResponse {
    private String devId;
    private Map<String, Object> dps;
    private int s;
    private int t;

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

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }
}
