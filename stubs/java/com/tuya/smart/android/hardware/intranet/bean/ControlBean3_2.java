package com.tuya.smart.android.hardware.intranet.bean;

import java.util.Map;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class ControlBean3_2 {
    private String devId;
    private String uid;
    private int t;
    private Map<String, Object> dps;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }
}
