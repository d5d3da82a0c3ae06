package com.tuya.smart.android.device.event;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface GroupDeviceUpdateEvent {
    void onEventMainThread(GroupDevicesUpdateModel event);
}
