package com.tuya.smart.sdk.api;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface ITuyaActivatorGetToken {
    void onSuccess(String token);
    void onFailure(String errorCode, String errorMsg);
}
