package com.tuya.smart.android.device.model;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IECBindModel {
    void getGwActiveToken();
    void getGWListByToken(String token);
    void onDestroy();
}
