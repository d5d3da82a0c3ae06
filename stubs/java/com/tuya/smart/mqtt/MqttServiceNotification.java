package com.tuya.smart.mqtt;

// Stub of the IoT SDK (not served by any registry), written from its callers.
/** Holds the notification a foreground MQTT service would show; this client runs in-process. */
public class MqttServiceNotification {
    private static final MqttServiceNotification INSTANCE = new MqttServiceNotification();
    private int id;
    private android.app.Notification notification;

    public static MqttServiceNotification getInstance() {
        return INSTANCE;
    }

    public void setNotification(int id, android.app.Notification notification) {
        this.id = id;
        this.notification = notification;
    }
}
