package com.tuya.smart.android.device.bean;

import java.util.Map;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class BlueMeshBatchReportBean {
    private String cid;
    private Map<String, Object> dps;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }
}
