package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.sdk.api.IResultCallback;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ITuyaBlueMeshRoom {
    void renameRoom(String name, IResultCallback callback);
    void dismissRoom(IResultCallback callback);
    void addGroup(long groupId, IResultCallback callback);
    void removeGroup(long groupId, IResultCallback callback);
    void addDevice(String devId, IResultCallback callback);
    void removeDevice(String devId, IResultCallback callback);
    void getGroupAndDevList(IGetGroupAndDevListCallback callback);
    void onDestroy();
}
