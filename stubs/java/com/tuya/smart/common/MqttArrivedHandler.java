package com.tuya.smart.common;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.event.MqttArrivedEventModel;
import com.tuya.smart.sdk.TuyaBlueMesh;
import java.nio.charset.StandardCharsets;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/**
 * Turns a message on a device or mesh topic into the device or mesh message of its protocol version;
 * messages on the user's topic go to UserTopicHandler.
 */
public class MqttArrivedHandler {
    public static final String DEVICE_TOPIC = "smart/mb/in/";

    public static void handle(MqttArrivedEventModel model) {
        String topic = model.getTopic();
        byte[] payload = model.getMessage().getPayload();
        if (topic != null && topic.contains("/mb/") && !topic.startsWith(DEVICE_TOPIC)) {
            UserTopicHandler.handle(payload);
            return;
        }
        if (topic == null || !topic.startsWith(DEVICE_TOPIC) || payload.length < 3) {
            L.d("MqttArrivedHandler", "not a device message: " + topic);
            return;
        }
        String devId = topic.substring(DEVICE_TOPIC.length());
        String version = new String(payload, 0, 3, StandardCharsets.UTF_8);
        if (TuyaBlueMesh.getMeshInstance().getBlueMeshBean(devId) != null) new BlueMeshMessage(version, devId, null, payload).process();
        else new GwMessage(version, devId, null, payload).process();
    }
}
