package com.tuya.smart.security.device.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IStorageCache {
    Object getKey();
    long getResptime();
}
