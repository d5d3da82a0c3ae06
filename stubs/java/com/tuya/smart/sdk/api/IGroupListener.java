package com.tuya.smart.sdk.api;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IGroupListener {
    void onDpUpdate(String dps);
    void onStatusChanged(boolean online);
    void onNetworkStatusChanged(boolean status);
    void onRemoved();
}
