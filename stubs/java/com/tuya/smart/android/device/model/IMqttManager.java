package com.tuya.smart.android.device.model;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IMqttManager {
    String getUserTopic();
    String getUsername();
    String getPassword();
}
