package com.tuya.smart.android.device.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class CloudControlRawBean {
    private String raw;

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }
}
