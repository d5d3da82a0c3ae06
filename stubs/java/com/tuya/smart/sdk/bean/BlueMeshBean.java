package com.tuya.smart.sdk.bean;

import com.tuya.smart.security.device.bean.IStorageCache;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class BlueMeshBean implements IStorageCache {
    private String meshId;
    private String name;
    private long resptime;
    private String localKey;

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getResptime() {
        return resptime;
    }

    public void setResptime(long resptime) {
        this.resptime = resptime;
    }

    @Override
    public Object getKey() {
        return meshId;
    }
}
