package com.tuya.smart.sdk.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class BluetoothStatusBean {
    private boolean isOnline;

    public boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }
}
