package com.tuya.smart.android.device.model;

import com.tuya.smart.android.device.bean.SandO;
import com.tuya.smart.android.hardware.model.IControlCallback;
import java.util.Map;

// Stands in for the IoT SDK part that no registry serves; members are those its callers use.
public interface ICloudControlModel {
    void onDestroy();
    void control(String devId, String pv, String localKey, Map<String, Object> dps, SandO so, IControlCallback myresponse);
    void remove(String devId);
    void remove(String[] devIds);
}
