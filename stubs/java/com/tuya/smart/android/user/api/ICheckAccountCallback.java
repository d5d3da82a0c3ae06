package com.tuya.smart.android.user.api;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface ICheckAccountCallback {
    void onError(String code, String error);
    void onSuccess();
}
