package com.tuya.smart.android.device.api;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IHardwareUpdateAction {
    void onReady();
    void sendUpgradeCommandSuccess();
    void onUpdating();
    void onProgress(int progress);
    void onUpdated();
    void onError(String errorcode, String errorMsg);
}
