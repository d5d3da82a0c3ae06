/*
 * Implements the group API for one group id by handing each operation to a GroupModel, and manages
 * at most one GroupMonitor for listener callbacks. registerGroupListener creates the monitor,
 * unRegisterGroupListener releases it, and onDestroy does both cleanup steps in order: first the
 * monitor, then the model.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.api.IGetDevicesInGroupCallback;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.util.List;

public class GroupManager implements ITuyaGroup {
    private final GroupModel groupApi;
    private final long groupId;
    /**
     * Null while no listener is registered.
     */
    private GroupMonitor groupMonitor;

    public GroupManager(long groupId) {
        groupApi = new GroupModel(groupId);
        this.groupId = groupId;
    }

    @Override
    public void registerGroupListener(IGroupListener listener) {
        // Only the first listener is used until it is unregistered; later registrations are ignored.
        if (groupMonitor == null) {
            // Building the monitor registers it on the event bus and immediately reports network
            // and group status to the listener.
            groupMonitor = new GroupMonitor(groupId, listener);
        }
    }

    @Override
    public void unRegisterGroupListener() {
        // The monitor reference is dropped after release, so registering again creates a new one.
        if (groupMonitor != null)
            groupMonitor.release();
        groupMonitor = null;
    }

    @Override
    public void updateGroupName(String name, IControlCallback callback) {
        groupApi.editGroupName(name, callback);
    }


    @Override
    public void dismissGroup(IControlCallback callback) {
        groupApi.dismissGroup(callback);
    }

    @Override
    public void publishDps(String commands, IControlCallback callback) {
        // Without an explicit mode the model chooses how to publish; the other overload passes the
        // caller's mode.
        groupApi.publishDpAuto(commands, callback);
    }

    @Override
    public void publishDps(String commands, TYDevicePublishModeEnum publishModeEnum, IControlCallback callback) {
        groupApi.publishDp(commands, publishModeEnum, callback);
    }

    @Override
    public void updateGroupRelations(List<String> localActiveInfos, IControlCallback callback) {
        // The given list replaces the group's device relations through the model's editDevices.
        groupApi.editDevices(localActiveInfos, callback);
    }

    @Override
    public void getGroupDevList(IGetDevicesInGroupCallback callback) {
        groupApi.queryDevicesInGroup(callback);
    }

    @Override
    public void onDestroy() {
        // The monitor is released before the model is destroyed, so it stops receiving events
        // first.
        unRegisterGroupListener();
        groupApi.onDestroy();
    }

}
