package com.tuya.smart.android.device.link;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IConfig {
    void start();
    void cancel();
    void onDestroy();
}
