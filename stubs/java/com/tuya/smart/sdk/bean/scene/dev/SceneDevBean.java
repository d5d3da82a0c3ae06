package com.tuya.smart.sdk.bean.scene.dev;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class SceneDevBean {
    private String devId;
    private String name;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
