package com.tuya.smart.sdk.bean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public class DevShareUserBean {
    private long shareId;
    private String uid;
    private String name;

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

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
