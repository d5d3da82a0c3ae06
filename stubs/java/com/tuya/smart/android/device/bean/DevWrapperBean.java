package com.tuya.smart.android.device.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class DevWrapperBean {
    private DeviceBean devBean;

    public DevWrapperBean() {
    }

    public DevWrapperBean(DeviceBean devBean) {
        this.devBean = devBean;
    }

    public DeviceBean getDevBean() {
        return devBean;
    }

    public void setDevBean(DeviceBean devBean) {
        this.devBean = devBean;
    }
}
