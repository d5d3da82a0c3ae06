/*
 * Sends data-point values to one device through the hardware manager, looking the device up by its
 * id on every call and handing over the device's local key only when that device is flagged as
 * encrypted.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.hardware.TuyaSmartHardwareManager;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.LinkedHashMap;

public class DeviceController {
    private final String devId;

    public DeviceController(String devId) {
        this.devId = devId;
    }

    public void control(LinkedHashMap<String, Object> dps,
                        SandO sendStateInfo,
                        IControlCallback callback) {
        DeviceBean deviceBean = TuyaSmartDevice.getInstance().getDev(devId);
        // Stays null for devices that are not encrypted, so the hardware manager receives a null
        // key for them.
        String localKey = null;
        if (deviceBean.isEncrypt()) {
            localKey = deviceBean.getLocalKey();
        }
        TuyaSmartHardwareManager.getInstance().control(devId,
                localKey,
                dps,
                sendStateInfo,
                callback
        );
    }

    public void destroy() {

    }
}
