package com.tuya.smart.sdk.api.bluemesh;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ITuyaBlueMeshActivator {
    void start();
    void stop();
}
