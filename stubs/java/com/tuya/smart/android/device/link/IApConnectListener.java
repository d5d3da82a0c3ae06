package com.tuya.smart.android.device.link;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IApConnectListener extends IConnectListener {
}
