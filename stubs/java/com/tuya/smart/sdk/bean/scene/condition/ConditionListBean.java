package com.tuya.smart.sdk.bean.scene.condition;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class ConditionListBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
