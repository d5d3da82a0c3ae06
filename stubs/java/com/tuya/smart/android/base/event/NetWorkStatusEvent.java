package com.tuya.smart.android.base.event;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface NetWorkStatusEvent {
    void onEvent(NetWorkStatusEventModel networkStatusEventModel);
}
