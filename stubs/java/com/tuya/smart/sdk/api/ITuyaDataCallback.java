package com.tuya.smart.sdk.api;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface ITuyaDataCallback<T> {
    void onSuccess(T result);
    void onError(String errorCode, String errorMessage);
}
