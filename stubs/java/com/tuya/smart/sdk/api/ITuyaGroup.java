package com.tuya.smart.sdk.api;

import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import java.util.List;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ITuyaGroup {
    void registerGroupListener(IGroupListener listener);
    void unRegisterGroupListener();
    void updateGroupName(String name, IControlCallback callback);
    void dismissGroup(IControlCallback callback);
    void publishDps(String commands, IControlCallback callback);
    void publishDps(String commands, TYDevicePublishModeEnum publishModeEnum, IControlCallback callback);
    void updateGroupRelations(List<String> localActiveInfos, IControlCallback callback);
    void getGroupDevList(IGetDevicesInGroupCallback callback);
    void onDestroy();
}
