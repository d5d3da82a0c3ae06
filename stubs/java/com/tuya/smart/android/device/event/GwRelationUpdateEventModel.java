package com.tuya.smart.android.device.event;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class GwRelationUpdateEventModel {
    private boolean success;

    public GwRelationUpdateEventModel() {
    }

    public GwRelationUpdateEventModel(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
