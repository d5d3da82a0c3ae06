package com.tuya.smart.android.device.api;

import com.tuya.smart.android.device.bean.HardwareUpgradeBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IHardwareUpdateInfo {
    void onSuccess(HardwareUpgradeBean bean);
    void onError(String code, String error);
}
