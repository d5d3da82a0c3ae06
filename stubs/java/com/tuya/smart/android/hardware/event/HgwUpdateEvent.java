package com.tuya.smart.android.hardware.event;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface HgwUpdateEvent {
    void onEventAsync(HgwUpdateEventModel event);
}
