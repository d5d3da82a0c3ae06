package com.tuya.smart.security.device.mesh;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Access to the mesh and mesh sub-device caches. */
public class TuyaBlueMeshCacheManager {
    public static IMeshCache getMeshInstance() {
        return MeshCache.getInstance();
    }

    public static ISubDevCache getSubDevInstance() {
        return SubDevCache.getInstance();
    }
}
