package com.tuya.smart.sdk.api;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import java.util.List;
import java.util.Map;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ITuyaDeviceListManager {
    void updateDpFromCloud(String devId, String dp);
    void queryDps(String devId);
    List<DeviceBean> getDevList();
    DeviceBean getDev(String devId);
    Object getDp(String devId, String dp);
    Map<String, Object> getDps(String devId);
    Map<String, SchemaBean> getSchema(String devId);
    void queryDevList();
    List<GroupBean> getGroupList();
    GroupBean getGroupBean(long groupId);
    void queryDev(String devId, IControlCallback callback);
    void queryDevList(IQueryDevListCallback callback);
    void queryDev(String devId);
    void discoveredLanDevice(ITuyaSearchDeviceListener iTuyaSearchDeviceListener);
    void unRegisterDiscoveredLanDeviceListener(ITuyaSearchDeviceListener iTuyaSearchDeviceListener);
    void unRegisterTuyaListChangedListener(ITuyaListChangedListener iTuyaListChangedListener);
    void registerTuyaListChangedListener(ITuyaListChangedListener iTuyaListChangedListener);
}
