package com.tuya.smart.security.device.request;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class HRequest {
    private String gwId;
    private String uid;
    private int type;
    private byte[] data;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
