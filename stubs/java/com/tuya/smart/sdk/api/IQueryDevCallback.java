package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IQueryDevCallback {
    void onSuccess(DeviceBean deviceBeen);
    void onError(String code, String error);
}
