/*
 * Object carrying two flags, whether the operation succeeded and whether the device was offline;
 * both are set in the constructor and can be changed later through setters.
 */
package com.syvazo.model;

public class GetAllDataEvent {
    boolean isSuccess;
    boolean isDeviceOffline;

    public GetAllDataEvent(boolean isSuccess, boolean isDeviceOffline) {
        this.isSuccess = isSuccess;
        this.isDeviceOffline = isDeviceOffline;
    }

    public boolean isDeviceOffline() {
        return isDeviceOffline;
    }

    public void setDeviceOffline(boolean deviceOffline) {
        isDeviceOffline = deviceOffline;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
