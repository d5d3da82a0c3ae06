package com.tuya.smart.android.device.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class MeshRawReportEventModel {
    private String meshId;
    private byte[] raw;

    public MeshRawReportEventModel(String meshId, byte[] raw) {
        this.meshId = meshId;
        this.raw = raw;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public byte[] getRaw() {
        return raw;
    }

    public void setRaw(byte[] raw) {
        this.raw = raw;
    }
}
