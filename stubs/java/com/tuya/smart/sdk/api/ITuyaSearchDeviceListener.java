package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.enums.DeviceActiveEnum;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface ITuyaSearchDeviceListener {
    void onDeviceFind(String devId, DeviceActiveEnum activeEnum);
}
