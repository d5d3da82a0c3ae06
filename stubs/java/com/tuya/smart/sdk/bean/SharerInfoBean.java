package com.tuya.smart.sdk.bean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class SharerInfoBean {
    private String uid;
    private String name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
