package com.tuya.smart.sdk.api;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface ITuyaActivator {
    void start();
    void stop();
    void onDestroy();
}
