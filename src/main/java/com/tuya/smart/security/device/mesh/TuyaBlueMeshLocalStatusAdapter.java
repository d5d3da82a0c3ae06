/*
 * Process-wide holder of at most one listener, which answers whether a mesh device is reachable
 * locally. getLocalOnline returns false while no listener is registered.
 */
package com.tuya.smart.security.device.mesh;

public class TuyaBlueMeshLocalStatusAdapter {

    private TuyaBlueMeshLocalStatusAdapter() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization runs that creation only once.
     */
    static class Holder {
        private static final TuyaBlueMeshLocalStatusAdapter meshLocalAdapter = new TuyaBlueMeshLocalStatusAdapter();
    }

    public static TuyaBlueMeshLocalStatusAdapter getInstance() {
        return Holder.meshLocalAdapter;
    }

    private MeshLocalStatusListener localStatusListener;

    public boolean getLocalOnline(String meshId, String devId) {
        if (localStatusListener != null) {
            return localStatusListener.getMeshDeviceLocalStatus(meshId, devId);
        }
        return false;
    }

    public void registerMeshLocalStatusListener(MeshLocalStatusListener listener) {
        // A new registration replaces any earlier listener.
        localStatusListener = listener;
    }

    public void unregisterMeshLocalStatusListener(MeshLocalStatusListener listener) {
        // Clears the listener whatever argument is passed.
        localStatusListener = null;
    }

}
