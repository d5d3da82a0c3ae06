package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.enums.FirmwareUpgradeEnum;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IFirmwareUpgradeListener {
    void onSuccess(FirmwareUpgradeEnum type);
    void onFailure(FirmwareUpgradeEnum type, String code, String error);
    void onProgress(FirmwareUpgradeEnum type, int progress);
}
