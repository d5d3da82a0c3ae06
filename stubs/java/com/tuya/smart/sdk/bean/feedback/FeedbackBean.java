package com.tuya.smart.sdk.bean.feedback;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class FeedbackBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
