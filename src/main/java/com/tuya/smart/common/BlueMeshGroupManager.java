/*
 * Implements the mesh group API for one group id by delegating every call to a GroupModel built
 * for that id. Only renameGroup wraps its callback, so a null callback there is tolerated; the
 * other calls hand their callback straight to the model.
 */
package com.tuya.smart.common;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IGroupDevCallback;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshGroup;

/**
 *
 * TuyaBlueMesh group
 */
public class BlueMeshGroupManager implements ITuyaBlueMeshGroup {
    /**
     * Created once in the constructor and bound to the same group id for the object's lifetime.
     */
    private final GroupModel groupApi;
    private final long groupId;

    public BlueMeshGroupManager(long groupId) {
        groupApi = new GroupModel(groupId);
        this.groupId = groupId;
    }

    @Override
    public void getGroupDevList(IGroupDevCallback callback) {
        groupApi.queryBlueMeshDevices(callback);
    }

    @Override
    public void renameGroup(String name, final IResultCallback callback) {
        // The wrapper forwards errors and success unchanged and just skips them when the caller
        // passed no callback.
        groupApi.editGroupName(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void dismissGroup(IResultCallback callback) {
        groupApi.dismissGroup(callback);
    }

    /**
     * The id is passed through as the device identifier to add.
     */
    @Override
    public void addDevice(String devId, IResultCallback callback) {
        groupApi.addDevice(devId, callback);
    }

    /**
     * As with addDevice, this device id is forwarded unchanged to the model.
     */
    @Override
    public void removeDevice(String devId, IResultCallback callback) {
        groupApi.removeDevice(devId, callback);
    }

    @Override
    public void onDestroy() {
        // Releases the model's resources; the manager should not be used afterwards.
        groupApi.onDestroy();
    }
}
