/*
 * Wraps one room: each operation passes the room id fixed at construction to a relation model,
 * which is built from the SDK application context. Results come back through the caller's
 * callback. Call onDestroy when done with the room, so that the model is released.
 */
package com.tuya.smart.common;

import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IGetGroupAndDevListCallback;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshRoom;
import com.tuya.smart.security.device.enums.BizParentTypeEnum;

public class BlueMeshRoomImpl implements ITuyaBlueMeshRoom {
    private final GroupRoomRelationModel roomManager;
    /**
     * Room id sent with every call; only the constructor sets it.
     */
    private long roomId;

    public BlueMeshRoomImpl(long roomId) {
        this.roomId = roomId;
        roomManager = new GroupRoomRelationModel(TuyaSdk.getApplication());
    }

    @Override
    public void renameRoom(String name, IResultCallback callback) {
        roomManager.renameRoom(roomId, name, callback);
    }

    @Override
    public void dismissRoom(IResultCallback callback) {
        roomManager.deleteRoom(roomId, callback);
    }

    @Override
    public void addGroup(long groupId, IResultCallback callback) {
        roomManager.addGroupToRoom(roomId, groupId, callback);
    }

    @Override
    public void removeGroup(long groupId, IResultCallback callback) {
        roomManager.removeGroupFromRoom(roomId, groupId, callback);
    }

    @Override
    public void addDevice(String devId, IResultCallback callback) {
        // 设备Id
        roomManager.addDeviceToRoomById(roomId, devId, callback);
    }

    @Override
    public void removeDevice(String devId, IResultCallback callback) {
        // devId
        roomManager.removeDeviceFromRoom(roomId, devId, callback);
    }

    @Override
    public void getGroupAndDevList(IGetGroupAndDevListCallback callback) {
        // The room parent type tells the model that roomId names a room and not some other kind of
        // parent.
        roomManager.queryGroupAndDevices(roomId, BizParentTypeEnum.ROOM.getType(), callback);
    }

    @Override
    public void onDestroy() {
        roomManager.onDestroy();
    }
}
