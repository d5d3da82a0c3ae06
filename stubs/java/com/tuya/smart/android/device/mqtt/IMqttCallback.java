package com.tuya.smart.android.device.mqtt;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IMqttCallback {
    void onConnectSuccess();
    void onConnectError(int errorCode, String errorMsg);
    void onSubscribeSuccess(String topic);
    void onSubscribeError(String topic, int errorCode, String errorMsg);
}
