package com.tuya.smart.android.device.utils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.Base64;
import com.tuya.smart.android.common.utils.HexUtil;
import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.LinkedHashMap;
import java.util.Map;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Data point helpers: raw (binary) points travel as base64 and are kept as hex. */
public class DevUtil {
    public static void decodeRaw(Map<String, Object> dps, Map<String, SchemaBean> schemaMap) {
        if (dps == null || schemaMap == null) return;
        for (Map.Entry<String, Object> e : dps.entrySet()) {
            SchemaBean schema = schemaMap.get(e.getKey());
            if (schema != null && "raw".equals(schema.getType()) && e.getValue() instanceof String) {
                try {
                    e.setValue(HexUtil.bytesToHexString(java.util.Base64.getDecoder().decode((String) e.getValue())));
                } catch (IllegalArgumentException ignored) {
                    // already hex
                }
            }
        }
    }

    /** True when the device is known and every data point is in its schema. */
    public static boolean checkSendCommond(String devId, String gwId, LinkedHashMap<String, Object> dps) {
        DeviceBean device = TuyaSmartDevice.getInstance().getDev(devId);
        if (device == null) return false;
        return device.getSchemaMap() == null || device.getSchemaMap().keySet().containsAll(dps.keySet());
    }

    public static String encodeRaw(String devId, String gwId, String dpsStr, LinkedHashMap<String, Object> dps) {
        DeviceBean device = TuyaSmartDevice.getInstance().getDev(devId);
        if (device == null || device.getSchemaMap() == null) return dpsStr;
        for (Map.Entry<String, Object> e : dps.entrySet()) {
            SchemaBean schema = device.getSchemaMap().get(e.getKey());
            if (schema != null && "raw".equals(schema.getType()) && e.getValue() instanceof String) {
                e.setValue(java.util.Base64.getEncoder().encodeToString(HexUtil.hexStringToBytes((String) e.getValue())));
            }
        }
        return JSON.toJSONString(dps);
    }
}
