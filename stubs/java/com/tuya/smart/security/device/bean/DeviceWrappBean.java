package com.tuya.smart.security.device.bean;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** A cached device with the LAN gateway data last seen for it. */
public class DeviceWrappBean {
    private final DeviceRespBean device;
    private HgwBean hgwBean;

    public DeviceWrappBean(DeviceRespBean device) {
        this.device = device;
    }

    public DeviceRespBean getDevice() {
        return device;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public void setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }
}
