package com.tuya.smart.android.hardware.model;

import com.tuya.smart.android.device.bean.SandO;
import java.util.Map;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public interface IControlModel {
    void active(String gwId, String profile, String[] appKeys, IControlCallback callback);
    void configAp(String gwId, String profile, String ssid, IControlCallback callback);
    void control(String gwId, String localKey, Map<String, Object> dps, SandO sandO, IControlCallback callback);
    void queryDp(String gwId, IControlCallback callback);
}
