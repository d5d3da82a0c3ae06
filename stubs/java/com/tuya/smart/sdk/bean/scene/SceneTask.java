package com.tuya.smart.sdk.bean.scene;

import java.util.Map;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class SceneTask {
    private String devId;
    private Map<String, Object> dps;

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
