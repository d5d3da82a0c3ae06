package com.tuya.smart.android.device.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class DeviceListChangeEventModel {
}
