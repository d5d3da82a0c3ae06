package com.tuya.smart.android.device.model;

import com.tuya.smart.android.device.api.IHardwareUpdateAction;
import com.tuya.smart.android.device.api.IHardwareUpdateInfo;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface IFirmwareUpgradeModel {
    void getUpgradeInfo(IHardwareUpdateInfo callback);
    void upgradeNow(IHardwareUpdateAction callback);
    void upgradeGWNow(IHardwareUpdateAction callback);
}
