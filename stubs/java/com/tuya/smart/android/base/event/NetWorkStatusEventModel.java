package com.tuya.smart.android.base.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class NetWorkStatusEventModel {
    private boolean available;

    public NetWorkStatusEventModel(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
