package com.tuya.smart.sdk.bean.feedback;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class FeedbackTypeRespBean {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
