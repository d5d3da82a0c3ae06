package com.tuya.smart.android.device.bean;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class HardwareUpgradeBean {
    private UpgradeInfoBean dev;
    private UpgradeInfoBean gw;

    public UpgradeInfoBean getDev() {
        return dev;
    }

    public void setDev(UpgradeInfoBean dev) {
        this.dev = dev;
    }

    public UpgradeInfoBean getGw() {
        return gw;
    }

    public void setGw(UpgradeInfoBean gw) {
        this.gw = gw;
    }
}
