package com.tuya.smart.android.base.event;

import com.tuya.smart.sdk.TuyaSdk;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Posts the SDK's events on its event bus. */
public class BaseEventSender {
    public static void send(Object event) {
        TuyaSdk.getEventBus().post(event);
    }

    public static void sendMqttStatus(boolean available) {
        send(new MqttStatusEventModel(available));
    }
}
