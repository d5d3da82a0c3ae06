package com.tuya.smart.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.hardware.model.IControlCallback;
import com.tuya.smart.common.CloudControlModel;
import com.tuya.smart.common.DevMonitor;
import com.tuya.smart.common.SandOCache;
import com.tuya.smart.common.DeviceController;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.LinkedHashMap;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Facade over one device: listen to it, publish data points, rename and remove it. */
public class TuyaDevice {
    private final String devId;
    private DevMonitor monitor;

    public TuyaDevice(String devId) {
        this.devId = devId;
    }

    public void registerDevListener(IDevListener listener) {
        unRegisterDevListener();
        monitor = new DevMonitor(devId, listener);
    }

    public void unRegisterDevListener() {
        if (monitor != null) {
            monitor.release();
            monitor = null;
        }
    }

    /** Sends the data points (JSON) over the LAN when the device is there, else through the cloud. */
    public void publishDps(String dps, IControlCallback callback) {
        LinkedHashMap<String, Object> map = JSON.parseObject(dps, new TypeReference<LinkedHashMap<String, Object>>() {
        });
        DeviceBean device = TuyaSmartDevice.getInstance().getDev(devId);
        if (device == null) {
            if (callback != null) callback.onError("11001", "device not found");
            return;
        }
        SandO sandO = SandOCache.getInstance().getSandO(devId);
        if (sandO == null) {
            sandO = new SandO();
            SandOCache.getInstance().putSandO(devId, sandO);
        }
        sandO.SAdd();
        if (Boolean.TRUE.equals(device.getIsLocalOnline())) {
            new DeviceController(devId).control(map, sandO, callback);
        } else {
            new CloudControlModel().control(devId, device.getPv(), device.getLocalKey(), map, sandO, callback);
        }
    }

    public void renameDevice(String name, IControlCallback callback) {
        TuyaSmartDevice.getInstance().renameDevice(TuyaSdk.getApplication(), devId, devId, name, callback);
    }

    public void removeDevice(IResultCallback callback) {
        TuyaSmartDevice.getInstance().removeDevice(TuyaSdk.getApplication(), devId, devId, callback);
    }

    public void onDestroy() {
        unRegisterDevListener();
    }
}
