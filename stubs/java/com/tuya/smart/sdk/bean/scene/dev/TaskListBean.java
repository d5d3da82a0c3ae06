package com.tuya.smart.sdk.bean.scene.dev;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class TaskListBean {
    private String id;
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
