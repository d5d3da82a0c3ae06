package com.tuya.smart.common;

import com.tuya.smart.android.device.event.DeviceEventSender;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Tells the list listeners that a device was added to the cache. */
public class DeviceAddNotifier {
    public static void onDeviceAdded(String devId) {
        DeviceEventSender.deviceListChanged();
    }
}
