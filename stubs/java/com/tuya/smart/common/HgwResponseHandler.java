package com.tuya.smart.common;

import com.tuya.smart.android.device.TuyaSmartDevice;
import com.tuya.smart.android.hardware.event.HgwResponseEventModel;
import com.tuya.smart.android.hardware.intranet.api.response.HResponse;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.security.device.protocol.intranet1_1.IntranetUtils1_1;
import com.tuya.smart.security.device.protocol.intranet3_2.IntranetUtils3_2;
import java.nio.charset.StandardCharsets;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Applies a device's LAN status frame to the cache, by its protocol version. */
public class HgwResponseHandler {
    public static void handle(HgwResponseEventModel model) {
        HResponse response = model.getResponse();
        String gwId = response.getGwId();
        DeviceBean device = TuyaSmartDevice.getInstance().getDev(gwId);
        if (device == null) return;
        if (response.getDataBinary() != null) {
            IntranetUtils3_2.dealHgwData(model, device, gwId);
        } else if (response.getData() != null) {
            IntranetUtils1_1.dealHgwData1_1(response.getData().getBytes(), gwId);
        }
    }
}
