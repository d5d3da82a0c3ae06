package com.tuya.smart.sdk.bean;

import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TuyaListBean {
    private List<DeviceBean> deviceBeen;
    private List<GroupBean> groupBeen;

    public List<DeviceBean> getDeviceBeen() {
        return deviceBeen;
    }

    public void setDeviceBeen(List<DeviceBean> deviceBeen) {
        this.deviceBeen = deviceBeen;
    }

    public List<GroupBean> getGroupBeen() {
        return groupBeen;
    }

    public void setGroupBeen(List<GroupBean> groupBeen) {
        this.groupBeen = groupBeen;
    }
}
