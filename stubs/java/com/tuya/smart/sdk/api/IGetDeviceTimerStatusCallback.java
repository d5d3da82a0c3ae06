package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTaskStatus;
import java.util.ArrayList;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IGetDeviceTimerStatusCallback {
    void onError(String code, String error);
    void onSuccess(ArrayList<TimerTaskStatus> result);
}
