package com.tuya.smart.android.hardware.model;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IControlCallback {
    void onError(String code, String error);
    void onSuccess();
}
