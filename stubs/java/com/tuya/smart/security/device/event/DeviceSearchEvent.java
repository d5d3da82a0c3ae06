package com.tuya.smart.security.device.event;

import com.tuya.smart.common.HgwBeanList;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface DeviceSearchEvent {
    void onEventMainThread(HgwBeanList event);
}
