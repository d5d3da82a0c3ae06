package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.api.IResultCallback;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ITuyaBlueMeshGroup {
    void getGroupDevList(IGroupDevCallback callback);
    void renameGroup(String name, IResultCallback callback);
    void dismissGroup(IResultCallback callback);
    void addDevice(String devId, IResultCallback callback);
    void removeDevice(String devId, IResultCallback callback);
    void onDestroy();
}
