package com.tuya.smart.security.device.mqtt;

import android.content.Context;
import com.tuya.smart.android.common.utils.NetworkUtil;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Tells the MQTT model when the network comes back, so it can reconnect. */
public class MqttMobileStatusCheck {
    public interface DeviceStatusCallback {
        void deviceStatusOk();
    }

    private final Context context;
    private DeviceStatusCallback callback;

    public MqttMobileStatusCheck(Context context, DeviceStatusCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(context);
    }

    public void destroy() {
        callback = null;
    }
}
