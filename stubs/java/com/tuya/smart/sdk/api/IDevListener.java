package com.tuya.smart.sdk.api;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IDevListener {
    void onDpUpdate(String devId, String dpStr);
    void onRemoved(String devId);
    void onStatusChanged(String devId, boolean online);
    void onNetworkStatusChanged(String devId, boolean status);
    void onDevInfoUpdate(String devId);
}
