package com.tuya.smart.security.device.mesh;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface MeshLocalStatusListener {
    boolean getMeshDeviceLocalStatus(String meshId, String devId);
}
