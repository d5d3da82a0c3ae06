package com.tuya.smart.android.device.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class MeshDpUpdateEventModel {
    private String meshId;
    private String devId;
    private String cid;
    private String dps;

    public MeshDpUpdateEventModel(String meshId, String devId, String cid, String dps) {
        this.meshId = meshId;
        this.devId = devId;
        this.cid = cid;
        this.dps = dps;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDps() {
        return dps;
    }

    public void setDps(String dps) {
        this.dps = dps;
    }
}
