package com.tuya.smart.android.device.bean;

import java.util.Map;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** The data points a device reports in a cloud message (protocol 4), with the sub-device id and type for a mesh. */
public class CloudControlDpsBean {
    private String devId;
    private String cid;
    private int ctype;
    private Map<String, Object> dps;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }
}
