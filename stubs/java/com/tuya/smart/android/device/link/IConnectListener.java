package com.tuya.smart.android.device.link;

import com.tuya.smart.sdk.bean.DeviceBean;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IConnectListener {
    void onConfigStart();
    void onConfigEnd();
    void onWifiError(String ssid);
    void onDeviceFind(String devID);
    void onDeviceBindSuccess(DeviceBean deviceBean);
    void onActiveSuccess(DeviceBean devResp);
    void onActiveError(String linkType, String msg);
}
