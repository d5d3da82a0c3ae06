package com.tuya.smart.sdk;

import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.user.TuyaSmartUserManager;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class TuyaUser {
    public static TuyaSmartUserManager getUserInstance() {
        return TuyaSmartUserManager.getInstance();
    }

    public static TuyaSmartDevice getDeviceInstance() {
        return TuyaSmartDevice.getInstance();
    }
}
