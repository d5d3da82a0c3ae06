package com.tuya.smart.android.device.event;

import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class MeshOnlineStatusUpdateEventModel {
    private String meshId;
    private List<String> online;
    private List<String> offline;

    public MeshOnlineStatusUpdateEventModel(String meshId, List<String> online, List<String> offline) {
        this.meshId = meshId;
        this.online = online;
        this.offline = offline;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public List<String> getOnline() {
        return online;
    }

    public void setOnline(List<String> online) {
        this.online = online;
    }

    public List<String> getOffline() {
        return offline;
    }

    public void setOffline(List<String> offline) {
        this.offline = offline;
    }
}
