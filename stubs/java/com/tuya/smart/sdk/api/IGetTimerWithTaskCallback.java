package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IGetTimerWithTaskCallback {
    void onError(String code, String error);
    void onSuccess(TimerTask result);
}
