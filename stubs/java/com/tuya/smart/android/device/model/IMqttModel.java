package com.tuya.smart.android.device.model;

import com.tuya.smart.android.device.mqtt.IMqttCallback;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IMqttModel {
    void close();
    boolean isRealConnect();
    IMqttModel setCallback(IMqttCallback callback);
    void connect();
    void subscribe(String topic);
}
